/*
 * Dialog button callback that finishes TabMoreActivity. which is ignored, so any button it is set
 * on closes the screen.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class MoreExitListener implements DialogInterface.OnClickListener {

	private TabMoreActivity activity;

	MoreExitListener(TabMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
