/*
 * Zoom-in button for the schedule page. It asks the activity's package-visible webView to zoom in
 * one step; the boolean that zoomIn returns is ignored.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

/**
 * 
 * MeetingScheduleZoomInListener.java.
 * 
 * <p>
 * 会议信息-日程安排页面的放大按钮事件处理；
 * 
 */
final class MeetingScheduleZoomInListener implements View.OnClickListener {

	private MeetingScheduleActivity activity;

	MeetingScheduleZoomInListener(final MeetingScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.webView.zoomIn();
	}
}
