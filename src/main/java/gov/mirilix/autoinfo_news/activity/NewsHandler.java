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
				// A failed update check shows the error only when the menu started it (needsReload
				// cleared), not for the silent check at start.
				if(!activity.needsReload) {
					Toast.makeText(activity, R.string.error_connect_local, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 1: {
				activity.updateManager.showUpdateDialog();
				break;
			}
		}
	}
}
