/*
 * Opens the detail screen for a tapped news row. Rows of tab 3 go to DataContentActivity and rows
 * of any other tab to NewsContentActivity; both get the full newsList, the position and
 * contentName.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {

	private TabNewsActivity activity;

	NewsItemClickListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// NewsTabClickListener sets tabIndex to 1, 2 or 3. Tab 3 is the one it opens from
		// news_tab_data.
		if (activity.tabIndex != 3) {
			Intent intent = new Intent(activity, NewsContentActivity.class);
			// position indexes into this list, so the list sent must be the one the adapter is
			// showing.
			intent.putExtra("newsDate", activity.newsList);
			intent.putExtra("position", position);
			intent.putExtra("contentName", activity.contentName);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, DataContentActivity.class);
			intent.putExtra("newsDate", activity.newsList);
			intent.putExtra("position", position);
			intent.putExtra("contentName", activity.contentName);
			activity.startActivity(intent);
		}
	}
}
