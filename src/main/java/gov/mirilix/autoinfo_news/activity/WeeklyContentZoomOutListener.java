/*
 * Zoom-out button. It shrinks the text of contentView by zoomStep, enables zoom-in again, and
 * turns zoom-out off once the returned size drops below 17.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class WeeklyContentZoomOutListener implements View.OnClickListener {
    private WeeklyContentActivity activity;

    WeeklyContentZoomOutListener(WeeklyContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // contentView is the page view most recently set by addPage.
        activity.zoomLevel = activity.contentView.decreaseTextSize(WeeklyContentActivity.zoomStep);
        activity.zoomControls.setIsZoomInEnabled(true);
		if (activity.zoomLevel<17)//不小于17F，不大于21F
			activity.zoomControls.setIsZoomOutEnabled(false);
    }
}
