/*
 * Back button for MoreWeeklyActivity: sets RESULT_OK with the activity's own launching intent as
 * the result data, then closes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class WeeklyButtonClickListener implements View.OnClickListener {
	private MoreWeeklyActivity activity;

	WeeklyButtonClickListener(MoreWeeklyActivity activity) {
		this.activity = activity;
	}

	/** 返回 */
	@Override
	public final void onClick(View v) {
		Intent intent = activity.getIntent(); // 获取从其他Activity传递过来的intent
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
