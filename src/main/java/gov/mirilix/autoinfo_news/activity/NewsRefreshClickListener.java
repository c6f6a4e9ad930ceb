/*
 * Handles both the refresh button and the list footer of the news tab. The button reloads the
 * current tab from offset 0 and replaces the list; the footer loads from offset newsList.size()
 * and appends.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class NewsRefreshClickListener implements View.OnClickListener {

	private TabNewsActivity activity;

	NewsRefreshClickListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.networkType = NetworkHelper.getNetworkType(activity);
		// The task is built before the id is checked; if no branch executes it, it simply never
		// runs.
		activity.loadTask = new NewsLoadTask(activity);
		switch (v.getId()) {
			case R.id.news_list_refresh: {
				// Without a network only a toast is shown and no load starts.
				if (activity.networkType == 0) {
					Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
				} else {
					activity.loadTask.execute(activity.tabIndex, 0, true);
				}
				break;
			}
			case R.id.main_pulldown_footer_text: {
				if (activity.networkType == 0) {
					Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
				} else {
					// For example, with 20 rows shown the footer asks for rows from offset 20, and
					// false keeps the existing 20.
					activity.loadTask.execute(activity.tabIndex, activity.newsList.size(), false);
				}
				break;
			}
		}
	}
}
