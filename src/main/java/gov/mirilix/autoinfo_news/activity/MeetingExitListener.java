/*
 * Dialog button callback that finishes TabMeetingActivity. which is ignored, so any button it is
 * set on closes the screen.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class MeetingExitListener implements DialogInterface.OnClickListener {

	private TabMeetingActivity activity;

	MeetingExitListener(TabMeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
