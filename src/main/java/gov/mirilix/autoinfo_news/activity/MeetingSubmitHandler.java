/*
 * Handles the sign-up result on the thread this handler is bound to. It hides the progress layout
 * and shows a toast chosen by msg.arg1: 1 means success, 2 a duplicate entry, and 3 a failure. The
 * codes come from submitSignup through MeetingSubmitThread.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

/**
 * 
 * MeetingSubmitHandler.java.
 * 
 * <p>会议信息-签到提交页面结果处理；
 * 
 */
final class MeetingSubmitHandler extends Handler {

	private MeetingSubmitActivity activity;

	MeetingSubmitHandler(final MeetingSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// 关闭显示的等待条
		activity.formLayout.setVisibility(View.GONE);
		// 提交完成后显示的消息提示
		switch (msg.arg1) {
		case 1:
			Toast.makeText(activity, R.string.submit_sccuess,
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, R.string.submit_duplicate,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, R.string.submit_unsccuess,
					Toast.LENGTH_SHORT).show();
			break;
		// Any other code, including 0, only hides the progress layout and shows no message.
		default:
			break;
		}
	}
}
