/*
 * Zoom-out button for news text. It shrinks contentText by zoomScale, stores the new size and
 * re-enables zoom in.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

	private NewsContentActivity activity;

	ZoomOutClickListener(NewsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.textSize = activity.contentText.decreaseTextSize(NewsContentActivity.zoomScale);
		activity.zoomControls.setIsZoomInEnabled(true);
		// The check uses the size after the decrease, so the click that takes it below 20 is the
		// last one allowed.
		if (activity.textSize < 20) {
			activity.zoomControls.setIsZoomOutEnabled(false);
		}
	}
}
