/*
 * Cancel button of the download dialog: it closes the dialog and sets the manager's cancelled
 * flag, which the download loop checks after each written chunk.
 */
package gov.mirilix.autoinfo_news.service;

import android.content.DialogInterface;

final class CancelDownloadListener implements
		DialogInterface.OnClickListener {

	private UpdateManager manager;

	CancelDownloadListener(UpdateManager updatemanager) {
		manager = updatemanager;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		manager.cancelled = true;
	}
}
