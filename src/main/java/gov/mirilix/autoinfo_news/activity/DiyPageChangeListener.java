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
		// Every dot is first set to point1, then changed to point2 unless it is the selected one.
		// Only the selected dot ends as point1; if position is outside dots, none does.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.point1));
			if (position != i) {
				activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.point2));
			}
		}
	}
}
