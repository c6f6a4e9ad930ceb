/*
 * Back button for the sign-up page. It reports RESULT_OK with the activity's launching intent as
 * the result data, then finishes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

/**
 * 
 * MeetingSubmitFinishListener.java.
 * 
 * <p>
 * 会议信息-签到提交页面的返回按钮事件处理；
 * 
 */
final class MeetingSubmitFinishListener implements View.OnClickListener {

	private MeetingSubmitActivity activity;

	MeetingSubmitFinishListener(final MeetingSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
