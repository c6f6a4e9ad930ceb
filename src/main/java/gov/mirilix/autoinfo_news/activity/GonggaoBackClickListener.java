/*
 * Back button of GonggaoActivity: returns RESULT_OK with the activity's own launching intent, then
 * closes the screen.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

final class GonggaoBackClickListener implements View.OnClickListener {

	private GonggaoActivity activity;

	GonggaoBackClickListener(GonggaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// setResult must come before finish, or the result is not delivered.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
