/*
 * Back button for the suggestion page. It reports RESULT_OK with the activity's launching intent
 * as the result data, then finishes the activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;

/**
 * 
 * MenuSuggestFinishListener.java.
 * 
 * <p>
 * 汽车建议-提交建议页面返回事件处理；
 * 
 */
final class MenuSuggestFinishListener implements View.OnClickListener {

	private MenuSuggestActivity activity;

	MenuSuggestFinishListener(final MenuSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
