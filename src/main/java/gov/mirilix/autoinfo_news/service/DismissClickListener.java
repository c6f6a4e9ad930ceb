/*
 * Dialog button that only dismisses its dialog; the update prompt uses it for cancel.
 */
package gov.mirilix.autoinfo_news.service;

import android.content.DialogInterface;

final class DismissClickListener implements
		DialogInterface.OnClickListener {

	DismissClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
