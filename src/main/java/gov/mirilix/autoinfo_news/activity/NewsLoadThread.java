package gov.mirilix.autoinfo_news.activity;

import android.os.Message;

import java.util.ArrayList;

final class NewsLoadThread extends Thread {

	private NewsContentActivity activity;
	private String newsId;
	private int index;

	NewsLoadThread(NewsContentActivity activity) {
		super();
		this.activity = activity;
		// The page's item, taken now: the user may swipe on before the fetch ends.
		newsId = activity.newsId;
		index = activity.currentIndex;
	}

	@Override
	public final void run() {
		// Loads off the main thread and hands the list to activity.handler with arg1 set to 0 and
		// arg2 set to the page's item index.
		ArrayList<?> contentItems = activity.fetchContentItems(newsId);
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.arg2 = index;
		msg.obj = contentItems;
		activity.handler.sendMessage(msg);
	}
}
