/*
 * Refresh button of the meeting tab. It checks connectivity and, when a network is present, starts
 * a MeetingLoadTask that reloads newsType from offset 0 and replaces the list.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class MeetingRefreshClickListener implements View.OnClickListener {

	private TabMeetingActivity activity;

	MeetingRefreshClickListener(TabMeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.networkType = NetworkHelper.getNetworkType(activity);
		// Type 0 means no connection; no task starts, and the current list stays as it is.
		if (activity.networkType == 0) {
			Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
		} else {
			// A new task is needed for each click, because an AsyncTask instance can run only
			// once.
			activity.loadTask = new MeetingLoadTask(activity);
			// List type, offset 0 and true, in the order MeetingLoadTask.doInBackground casts
			// them.
			activity.loadTask.execute(activity.newsType, 0, true);
		}
	}
}
