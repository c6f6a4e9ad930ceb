/*
 * Zoom-out button for the data image. Each click lowers the activity's shared scale by 0.2 and
 * redraws the image through imageLoader.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class DataZoomOutClickListener implements View.OnClickListener {

	private DataContentActivity activity;

	DataZoomOutClickListener(DataContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The test reads the scale before the step. From 1.0 it drops to about 0.8 and zoom in is
		// re-enabled; the next click, from 0.8, drops to 0.6 and disables zoom out.
		if (activity.scale > 0.9) {
			activity.scale -= 0.2;
			activity.imageLoader.setScaledImage(activity.image, activity.scale);
			activity.zoomControls.setIsZoomInEnabled(true);
		} else {
			activity.scale -= 0.2;
			activity.imageLoader.setScaledImage(activity.image, activity.scale);
			activity.zoomControls.setIsZoomOutEnabled(false);
		}
	}
}
