/*
 * Positive button of the exit dialog. It finishes TabWeeklyActivity whatever button value arrives.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class TabWeeklyExitListener implements DialogInterface.OnClickListener {
	private TabWeeklyActivity activity;

	TabWeeklyExitListener(TabWeeklyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
