package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class NewsHandler extends Handler {

	private TabNewsActivity activity;

	NewsHandler(TabNewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				// A failed load shows the error only while nothing is loaded yet, so content
				// already on screen isn't met with a toast.
				if(!activity.loaded) {
					Toast.makeText(activity, R.string.error_connect_local, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 1: {
				activity.helper.refresh();
				break;
			}
		}
	}
}
