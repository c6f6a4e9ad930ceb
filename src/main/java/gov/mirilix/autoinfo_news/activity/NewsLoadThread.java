package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

import java.util.ArrayList;

final class NewsLoadThread extends Thread {

	private NewsContentActivity activity;

	NewsLoadThread(NewsContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Loads off the main thread and hands the list to activity.handler with arg1 set to 0.
		ArrayList<?> timeList = activity.fetchContentItems();
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.obj = timeList;
		activity.handler.sendMessage(msg);
	}
}
