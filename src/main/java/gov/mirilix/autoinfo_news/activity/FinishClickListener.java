/*
 * Click handler for MoreApplyActivity that hands the launching intent back with RESULT_OK, then
 * closes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private MoreApplyActivity activity;
	
	FinishClickListener(MoreApplyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
