package gov.mirilix.autoinfo_news.activity;

public final class MeetingNetworkThread extends Thread {

	private TabMeetingActivity activity;

	public MeetingNetworkThread(TabMeetingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only a result code crosses to the handler: 1 when checkForUpdate finds a newer version, 0 when it fails.
		if (activity.updateManager.checkForUpdate()) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
