package gov.mirilix.autoinfo_news.activity;

import android.support.v4.view.ViewPager;

import gov.mirilix.autoinfo_news.R;

final class DiyPageChangeListener implements ViewPager.OnPageChangeListener {
	private MoreDiyActivity activity;
	DiyPageChangeListener(MoreDiyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Every dot is first set to feature_point_cur, then changed to feature_point unless it is
		// the selected one, as onCreate draws them. Only the selected dot ends as
		// feature_point_cur; if position is outside dots, none does.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.feature_point_cur));
			if (position != i) {
				activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.feature_point));
			}
		}
	}
}
