package gov.mirilix.autoinfo_news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.io.InputStream;
import java.net.URL;

/**
 * Network, parsing and view helpers shared by the screens.
 */
public final class NetworkHelper {
	/** The server's base address: one setting, which runs and tests point at another server. */
	public static String serverUrl = System.getProperty("autoinfo.server",
			"http://www.newsapp.example/mobile/");

	/**
	 * The active connection's kind: 0 when there is none, else ConnectivityManager's type plus 1.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		return info.getType() + 1;
	}

	/** 3 when a connection is up, 0 when there is none. */
	public static int isNetworkAvailable(Context context) {
		return getNetworkType(context) == 0 ? 0 : 3;
	}

	/**
	 * "1" the news, meeting and weekly list API, "2" the notice query, "3" the base that a signup
	 * path is appended to, "4" an item's content.
	 */
	public static String getEndpointUrl(String kind) {
		switch (Integer.parseInt(kind)) {
		case 1:
			return serverUrl + "list";
		case 2:
			return serverUrl + "gonggao";
		case 4:
			return serverUrl + "content";
		default:
			return serverUrl;
		}
	}

	public static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Slides the view horizontally from fromX to toX and leaves it there. */
	public static void startSlideAnimation(View view, int fromX, int toX) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/** The image at url, or null when it cannot be fetched or decoded. */
	public static Bitmap downloadBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A copy of bitmap scaled by factor, or null when there is no bitmap. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
		if (bitmap == null)
			return null;
		Matrix matrix = new Matrix();
		matrix.postScale(factor, factor);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
