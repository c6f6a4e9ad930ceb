package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

final class ContentBackListener implements View.OnClickListener {

	private MeetingContentActivity activity;

	ContentBackListener(MeetingContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The page closes with RESULT_OK and hands back the activity's own launching intent.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
