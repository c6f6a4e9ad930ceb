/*
 * Back button for the about page. It reports RESULT_OK with the activity's launching intent as the
 * result data, then finishes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

/**
 * 
 * MoreAboutFinishListener.java.
 * 
 * <p>
 * 更多-关于汽车之声页面返回事件处理；
 * 
 */
final class MoreAboutFinishListener implements View.OnClickListener {

	private MoreAboutActivity activity;

	MoreAboutFinishListener(final MoreAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
