/*
 * Zoom-in button for news text. It grows contentText by zoomScale, stores the new size and
 * re-enables zoom out.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

	private NewsContentActivity activity;

	ZoomInClickListener(NewsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.textSize = activity.contentText.increaseTextSize(NewsContentActivity.zoomScale);
		activity.zoomControls.setIsZoomOutEnabled(true);
		// The check uses the size after the increase, so the click that takes it above 22 is the
		// last one allowed.
		if (activity.textSize > 22) {
			activity.zoomControls.setIsZoomInEnabled(false);
		}
	}
}
