/*
 * Runs the blocking update check off the main thread. It reports to the activity's handler with
 * message 1 when an update is found and 0 otherwise.
 */
package gov.mirilix.autoinfo_news.activity;

public final class TabWeeklyCheckThread extends Thread {
	private TabWeeklyActivity activity;
	public TabWeeklyCheckThread(TabWeeklyActivity activity) {
		this.activity=activity;
	}
	

	public final void run() {
		boolean status = this.activity.updateManager.checkForUpdate();
		if (status) {
			this.activity.handler.sendEmptyMessage(1);
		} else
			this.activity.handler.sendEmptyMessage(0);
			
	
	}

}
