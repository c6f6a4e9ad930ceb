package gov.mirilix.autoinfo_news.cache;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the last server answer for each key in a file on external storage, and gives it back
 * when there is no connection, so an offline start still shows the last list.
 */
public final class NewsCache {
	private static File fileFor(String key) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"autoinfo_news/cache");
		dir.mkdirs();
		return new File(dir, Integer.toHexString(key.hashCode()));
	}

	/**
	 * The stored answer for key when networkType is 0 (no connection), else null so that the
	 * caller asks the server.
	 */
	public static String read(String key, int networkType) {
		File file = fileFor(key);
		if (networkType != 0 || !file.exists())
			return null;
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int readSize;
				while ((readSize = in.read(buffer)) > 0)
					out.write(buffer, 0, readSize);
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void write(String answer, String key) {
		try {
			OutputStream out = new FileOutputStream(fileFor(key));
			try {
				out.write(answer.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
