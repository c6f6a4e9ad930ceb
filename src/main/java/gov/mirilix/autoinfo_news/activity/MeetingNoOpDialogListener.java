/*
 * Dialog button callback with an empty body; clicking it runs no app code.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class MeetingNoOpDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
