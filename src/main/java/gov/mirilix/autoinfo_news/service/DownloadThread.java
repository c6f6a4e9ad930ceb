/*
 * Streams the update package named in the manager's version info into a download folder on
 * external storage, reporting progress through the manager's handler. Message 1 follows every
 * read, and message 2 is sent once when the stream ends. The cancelled flag set by the dialog
 * stops the loop after the current chunk. After the transfer, or after an I/O error, the progress
 * dialog is dismissed.
 */
package gov.mirilix.autoinfo_news.service;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
    private UpdateManager manager;
	
    DownloadThread(UpdateManager updatemanager) {
        super();
        manager = updatemanager;
    }

    @Override
    public final void run() {
        try {
            // Only mounted external storage is used; otherwise nothing is downloaded and the
            // dialog is just closed.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // Stored on the manager so UpdateHandler builds the same file path when it
                // installs.
                manager.downloadDir = Environment.getExternalStorageDirectory()
                        + "/download";
                URL url = new URL((String) manager.versionInfo.get("url"));
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();
                // This is -1 when the server sends no length, a case the progress formula handles.
                int apkSize = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                File saveDir = new File(manager.downloadDir);
                if (!saveDir.exists())
                    saveDir.mkdir();
                // Only the last path segment of the name entry is kept, so a name such as
                // dir/app.apk is saved as app.apk in the download folder.
                File apkFile = new File(manager.downloadDir, new File(
                        (String) manager.versionInfo.get("name")).getName());
                FileOutputStream outputStream = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                int downloadedSize = 0;
                do {
                    int readSize = inputStream.read(buffer);
                    // read returns -1 at the end, and the clamp keeps the total from dropping by
                    // one.
                    downloadedSize += Math.max(readSize, 0);
                    // Progress is a percentage of the declared length; for example, 512 KB of 2048
                    // KB gives 25. Without a declared length (-1) it stays 0.
                    manager.progress = apkSize > 0 ? (int) ((float) downloadedSize / apkSize * 100F) : 0;
                    manager.progressHandler.sendEmptyMessage(1);
                    // A read of 0 or less ends the stream (and adds nothing, so a whole file shows
                    // 100) and sends the completion message before the streams close.
                    if (readSize <= 0) {
                        manager.progressHandler.sendEmptyMessage(2);
                        break;
                    }
                    outputStream.write(buffer, 0, readSize);
                } while (!manager.cancelled);
                outputStream.close();
                inputStream.close();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        manager.progressDialog.dismiss();
    }
}
