/*
 * Back button for the schedule page. It reports RESULT_OK with the activity's own launching intent
 * as the result data, then finishes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

/**
 * 
 * MeetingScheduleFinishListener.java.
 * 
 * <p>会议信息-日程安排页面的返回按钮事件处理；
 * 
 */
final class MeetingScheduleFinishListener implements View.OnClickListener {

	private MeetingScheduleActivity activity;

	MeetingScheduleFinishListener(final MeetingScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The result is set before finish, so the caller receives it.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
