/*
 * Switches the main screen's tab when a bottom radio button is checked. It maps the button to a
 * tab index and tag, slides the indicator from the old tab to the new one, then stores the index
 * and shows the tab by its tag.
 */
package gov.mirilix.autoinfo_news.activity;

import android.widget.RadioGroup;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private MainTabHostActivity activity;

	TabCheckListener(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int index;
		switch (checkedId) {
			case R.id.tab_rb_news: {
				index = 0;
				activity.currentTab = "news";
				break;
			}
			case R.id.tab_rb_meeting: {
				index = 1;
				activity.currentTab = "topic";
				break;
			}
			case R.id.tab_rb_weekly: {
				index = 2;
				activity.currentTab = "weekly";
				break;
			}
			case R.id.tab_rb_more: {
				index = 3;
				activity.currentTab = "follow";
				break;
			}
			// A checked id that belongs to none of the four buttons changes nothing.
			default: {
				return;
			}
		}
		// The indicator slides from the old tab's place to the new one's, one tab being a quarter
		// of the banner's width.
		int tabWidth = activity.topLayout.getWidth() / 4;
		// This reads the old tabIndex before the next line overwrites it. For example, a 720 px
		// banner gives 180 px per tab, so going from weekly (2) to news (0) slides from 360 to 0.
		NetworkHelper.startSlideAnimation(activity.indicatorIcon, activity.tabIndex * tabWidth, index * tabWidth);
		activity.tabIndex = index;
		activity.tabHost.setCurrentTabByTag(activity.currentTab);
	}
}
