/*
 * Zoom-in button. It grows the text of contentView by zoomStep, enables zoom-out again, and turns
 * zoom-in off once the returned size passes 21.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class WeeklyContentZoomInListener implements View.OnClickListener {
    private WeeklyContentActivity activity;
    
    WeeklyContentZoomInListener(WeeklyContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    	// contentView is the page view most recently set by addPage.
    	activity.zoomLevel = activity.contentView.increaseTextSize(WeeklyContentActivity.zoomStep);
        activity.zoomControls.setIsZoomOutEnabled(true);
		if (activity.zoomLevel>21)//不小于17F，不大于21F
			activity.zoomControls.setIsZoomInEnabled(false);		
    }
}
