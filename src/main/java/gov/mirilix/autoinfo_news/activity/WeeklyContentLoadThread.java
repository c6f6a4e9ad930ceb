package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

import java.util.ArrayList;

final class WeeklyContentLoadThread extends Thread {
	private WeeklyContentActivity activity;
	private String nid;
	private int index;

	WeeklyContentLoadThread(WeeklyContentActivity activity) {
		this.activity = activity;
		// The page's item, taken now: the user may swipe on before the fetch ends.
		nid = activity.currentNid;
		index = activity.index;
	}	
	
	/**
	 * Runs the blocking fetch off the main thread. arg1 0 is the only code the handler acts on,
	 * arg2 is the page's item index, and the list sent is never null.
	 */
	public final void run() {
		ArrayList contentList = activity.fetchContent(nid);

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.arg2 = index;
		msg.obj = contentList;
		activity.handler.sendMessage(msg);		
	}
}
