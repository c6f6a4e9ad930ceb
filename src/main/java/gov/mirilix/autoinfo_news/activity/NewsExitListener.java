/*
 * Dialog button callback that finishes TabNewsActivity. which is ignored, so any button it is set
 * on closes the screen.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class NewsExitListener implements DialogInterface.OnClickListener {

	private TabNewsActivity activity;

	NewsExitListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
