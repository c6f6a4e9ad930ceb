/*
 * Handles the download thread's messages on the manager's handler thread. Message 1 refreshes the
 * progress bar from the manager's progress. Message 2 opens the package installer for the
 * downloaded file, but only when that file declares the same package name and signatures as the
 * installed app. Other codes are ignored.
 */
package gov.mirilix.autoinfo_news.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Arrays;

final class UpdateHandler extends Handler {
    private UpdateManager manager;
	
    UpdateHandler(UpdateManager updatemanager) {
        // Bound to the looper of the thread that creates the UpdateManager.
        super();
        manager = updatemanager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
	        case 1:
	            manager.progressBar.setProgress(manager.progress);
	            break;
	        case 2:
	            // This is the same path DownloadThread wrote to: the download folder plus the last
	            // segment of the name entry.
	            File file = new File(manager.downloadDir, new File(
	                    (String) manager.versionInfo.get("name")).getName());
	            if (file.exists() && matchesInstalledPackage(file)) {
	                Intent intent = new Intent(Intent.ACTION_VIEW);
	                Uri uri = Uri.parse("file://" + file);
	                intent.setDataAndType(uri,
	                        "application/vnd.android.package-archive");
	                manager.context.startActivity(intent);
	            }
	        default:
	            break;
        }
    }

    /**
     * Reads the archive's package info and signatures without installing it. An unreadable or
     * unsigned archive, or an installed app that cannot be found, gives false. Arrays.equals
     * compares the signatures element by element, in order.
     */
    private boolean matchesInstalledPackage(File apk) {
        PackageManager pm = manager.context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(
                    manager.context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
