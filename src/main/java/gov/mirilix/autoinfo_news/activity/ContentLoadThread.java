package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

final class ContentLoadThread extends Thread {

	private MeetingContentActivity activity;

	ContentLoadThread(MeetingContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Loads the meeting text off the main thread and hands it to activity.handler with arg1 0.
		String content = activity.fetchContent();
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.obj = content;
		activity.handler.sendMessage(msg);
	}
}
