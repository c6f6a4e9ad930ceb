package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;

/**
 * Runs after the splash delay on later launches: opens the main tabs and finishes the splash.
 */
final class ReturnLaunchRunnable implements Runnable {

	private LoadActivity activity;

	ReturnLaunchRunnable(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
