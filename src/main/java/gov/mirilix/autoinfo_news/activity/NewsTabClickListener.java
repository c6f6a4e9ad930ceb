/*
 * Switches the category shown by the news tab. Each of three tab ids slides headerText from the
 * last indicator offset to its own, sets the header, tabIndex and contentName, and starts a fresh
 * NewsLoadTask that replaces the list from offset 0. news_notice opens GonggaoActivity instead.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class NewsTabClickListener implements View.OnClickListener {

	private TabNewsActivity activity;

	/**
	 * Start point of the next slide animation, updated after each slide. It lives in this listener
	 * and begins at 0.
	 */
	private int indicatorOffset = 0;

	NewsTabClickListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.networkType = NetworkHelper.getNetworkType(activity);
		// Measured on each click, so the offsets follow the tab bar's current width.
		activity.tabWidth = activity.findViewById(R.id.news_tab).getWidth();
		switch (v.getId()) {
			case R.id.news_tab_news: {
				// Tab offsets: info is 4, news is tabWidth + 4, and data is tabWidth shifted left
				// once plus 6. With tabWidth 100 they are 4, 104 and 206.
				NetworkHelper.startSlideAnimation(activity.headerText, indicatorOffset, activity.tabWidth + 4);
				indicatorOffset = activity.tabWidth + 4;
				activity.headerText.setText(R.string.news_regulation);
				activity.tabIndex = 1;
				activity.contentName = "热点关注";
				// Unlike the refresh button, a missing network here only warns; the load below
				// still starts.
				if (activity.networkType == 0) {
					Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
				}
				activity.loadTask = new NewsLoadTask(activity);
				activity.loadTask.execute(activity.tabIndex, 0, true);
				break;
			}
			case R.id.news_tab_info: {
				NetworkHelper.startSlideAnimation(activity.headerText, indicatorOffset, 4);
				indicatorOffset = 4;
				activity.tabIndex = 2;
				activity.contentName = "行业资讯";
				activity.headerText.setText(R.string.news_info);
				if (activity.networkType == 0) {
					Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
				}
				activity.loadTask = new NewsLoadTask(activity);
				activity.loadTask.execute(activity.tabIndex, 0, true);
				break;
			}
			// Only opens a screen, so the indicator, tabIndex and list stay as they were.
			case R.id.news_notice: {
				Intent intent = new Intent(activity, GonggaoActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.news_tab_data: {
				NetworkHelper.startSlideAnimation(activity.headerText, indicatorOffset, (activity.tabWidth << 1) + 6);
				indicatorOffset = (activity.tabWidth << 1) + 6;
				activity.headerText.setText(R.string.news_data);
				activity.tabIndex = 3;
				activity.contentName = "统计数据";
				if (activity.networkType == 0) {
					Toast.makeText(activity, R.string.no_network, Toast.LENGTH_LONG).show();
				}
				activity.loadTask = new NewsLoadTask(activity);
				activity.loadTask.execute(activity.tabIndex, 0, true);
				break;
			}
		}
	}
}
