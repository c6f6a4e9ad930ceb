/*
 * Zoom-in click handler for DataContentActivity. Each click raises the shared scale by 0.2,
 * redraws the image at that scale and updates which zoom buttons are enabled.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class DataZoomInListener implements View.OnClickListener {
    private DataContentActivity activity;

	DataZoomInListener(DataContentActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v) {						
    	// Below 1.1, zoom-out is enabled again. From 1.1 up, zoom-in is turned off after the step.
    	// For example, 1.0 goes to 1.2, then 1.4, and zoom-in stops.
    	if(activity.scale < 1.1){
    	activity.scale += 0.2;
    	activity.imageLoader.setScaledImage(activity.image,activity.scale);
    	activity.zoomControls.setIsZoomOutEnabled(true);
    	}
    	else{
    		activity.scale += 0.2;
    		activity.imageLoader.setScaledImage(activity.image,activity.scale);
			activity.zoomControls.setIsZoomInEnabled(false);
    	}
    }
}
