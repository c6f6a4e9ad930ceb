// Stand-in for the JPush push SDK's JPushInterface (the SDK is not served here): it only logs what the
// app asks of the push service, under the tag "JPush".
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class JPushInterface {
	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.i("JPush", "push service started for " + context.getPackageName() + (debugMode ? " (debug)" : ""));
	}

	public static void activityStarted(Activity activity) {
		Log.d("JPush", "started " + activity.getLocalClassName());
	}

	public static void activityStopped(Activity activity) {
		Log.d("JPush", "stopped " + activity.getLocalClassName());
	}
}
