package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;

/**
 * Runs after the splash delay on the first launch: opens the launch guide and finishes the splash.
 */
final class FirstLaunchRunnable implements Runnable {

	private LoadActivity activity;

	FirstLaunchRunnable(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, FristPageActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
