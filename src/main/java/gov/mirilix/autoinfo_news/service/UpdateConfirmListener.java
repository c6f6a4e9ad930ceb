/*
 * Download button of the update prompt: it replaces the prompt with a progress dialog, stores that
 * dialog and its bar on the manager, clears the cancelled flag and starts the download thread.
 */
package gov.mirilix.autoinfo_news.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;

final class UpdateConfirmListener implements
		DialogInterface.OnClickListener {
	private UpdateManager manager;

	UpdateConfirmListener(UpdateManager updatemanager) {
		manager = updatemanager;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
		builder.setTitle(R.string.dialogTitle_downloading);
		LayoutInflater inflater = LayoutInflater.from(manager.context);
		View downloadView = inflater.inflate(R.layout.download_info, null);
		manager.progressBar = (ProgressBar) downloadView
				.findViewById(R.id.downloadProgressBar);
		builder.setView(downloadView);
		builder.setNegativeButton(R.string.buttonTitle_normalCancel,
				new CancelDownloadListener(manager));
		// The dialog and its bar are stored on the manager before the thread starts, because the
		// thread and UpdateHandler use them. The flag is reset so that an earlier cancel does not
		// stop this download.
		manager.progressDialog = builder.create();
		manager.progressDialog.show();
		manager.cancelled = false;
		new DownloadThread(manager).start();
	}
}
