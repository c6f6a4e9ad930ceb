package gov.mirilix.autoinfo_news.activity;

/**
 * Waits until the top banner has been laid out, then hands the handler the width of one tab
 * (arg1), so the indicator can be sized to it.
 */
final class TabStartThread extends Thread {

	private MainTabHostActivity activity;

	TabStartThread(MainTabHostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (activity.topLayout.getWidth() == 0) {
			// A finished screen is never laid out.
			if (activity.isFinishing()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.topLayout.getWidth() / 4, 0));
	}
}
