/*
 * Runs submitSignup on its own thread and passes the returned code as arg1 to the activity's
 * handler, so the UI reacts in MeetingSubmitHandler.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

/**
 * 
 * MeetingSubmitThread.java.
 * 
 * <p>会议信息-签到提交页面数据提交线程；
 * 
 */
final class MeetingSubmitThread extends Thread {

	private MeetingSubmitActivity activity;

	MeetingSubmitThread(final MeetingSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 调用签到提交方法，结果传递给Handler
		final Message msg = activity.handler.obtainMessage();
		msg.arg1 = activity.submitSignup();
		activity.handler.sendMessage(msg);
	}
}
