/*
 * Back button of the notice result list: it closes the screen with RESULT_OK and returns the
 * screen's own launching intent as the result data.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

final class ResultListBackListener implements View.OnClickListener {

	private GonggaoResultListActivity activity;

	ResultListBackListener(GonggaoResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
