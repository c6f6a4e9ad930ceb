package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class WeeklyHandler extends Handler {

	private TabWeeklyActivity activity;

	WeeklyHandler(TabWeeklyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what 0 is a false checkForUpdate and only shows a toast; what 1 runs showUpdateDialog on the
		// handler's thread.
		switch (msg.what) {
			case 0: {
				Toast.makeText(activity, R.string.error_connect_local, Toast.LENGTH_SHORT).show();
				break;
			}
			case 1: {
				activity.updateManager.showUpdateDialog();
				break;
			}
		}
	}
}
