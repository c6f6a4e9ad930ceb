package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

import java.util.ArrayList;

final class WeeklyContentLoadThread extends Thread {
	private WeeklyContentActivity activity;

	WeeklyContentLoadThread(WeeklyContentActivity activity) {
		this.activity = activity;
	}	
	
	/**
	 * Runs the blocking fetch off the main thread. arg1 0 is the only code the handler acts on,
	 * and the list sent is never null.
	 */
	public final void run() {
		ArrayList contentList = activity.fetchContent();

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.obj = contentList;
		activity.handler.sendMessage(msg);		
	}
}
