/*
 * Opens MeetingContentActivity for a tapped meeting row. It passes the whole meetingList, the
 * tapped position and the screen title.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MeetingItemClickListener implements AdapterView.OnItemClickListener {

	private TabMeetingActivity activity;

	MeetingItemClickListener(TabMeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MeetingContentActivity.class);
		// The list travels under the key newsDate, the same key NewsItemClickListener uses for
		// newsList.
		intent.putExtra("newsDate", activity.meetingList);
		intent.putExtra("position", position);
		intent.putExtra("contentName", activity.title);
		activity.startActivity(intent);
	}
}
