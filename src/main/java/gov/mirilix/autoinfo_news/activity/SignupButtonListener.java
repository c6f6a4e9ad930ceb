package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

/**
 * Opens the signup form (MeetingSubmitActivity) with the meeting's picture and signup path when
 * signup is open; otherwise tells the user that signup is closed.
 */
final class SignupButtonListener implements View.OnClickListener {

	private MeetingContentActivity activity;

	SignupButtonListener(MeetingContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.signupOpen) {
			Intent intent = new Intent(activity, MeetingSubmitActivity.class);
			intent.putExtra("MeetingID", activity.meetingPic);
			intent.putExtra("Url_Baoming", activity.signupUrl);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, R.string.meeting_signup_closed, Toast.LENGTH_SHORT).show();
		}
	}
}
