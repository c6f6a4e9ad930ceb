/*
 * Click handler for the meeting detail page's schedule button. It reads the activity's scheduleUrl
 * at the moment of the click, not when the listener is made.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the meeting's schedule page (MeetingScheduleActivity) on its "Url_Richeng".
 */
final class ScheduleButtonListener implements View.OnClickListener {

	private MeetingContentActivity activity;

	ScheduleButtonListener(MeetingContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, MeetingScheduleActivity.class);
		intent.putExtra("Url_Richeng", activity.scheduleUrl);
		activity.startActivity(intent);
	}
}
