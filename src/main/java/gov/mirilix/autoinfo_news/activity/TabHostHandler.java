package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import gov.mirilix.autoinfo_news.NetworkHelper;

final class TabHostHandler extends Handler {

	private MainTabHostActivity activity;

	TabHostHandler(MainTabHostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what 0 comes from TabStartThread with one tab's width in arg1: the indicator takes that
		// width and moves under the current tab.
		switch (msg.what) {
			case 0: {
				activity.indicatorIcon.setLayoutParams(new RelativeLayout.LayoutParams(msg.arg1,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				NetworkHelper.startSlideAnimation(activity.indicatorIcon, 0, activity.tabIndex * msg.arg1);
				break;
			}
		}
	}
}
