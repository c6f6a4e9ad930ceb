package gov.mirilix.autoinfo_news.activity;

import android.support.v4.view.ViewPager;

import gov.mirilix.autoinfo_news.R;

final class FirstPageChangeListener implements ViewPager.OnPageChangeListener {

	private FristPageActivity activity;

	FirstPageChangeListener(FristPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		// Every dot is first set to focused, then all but the selected one are reset, which leaves
		// exactly one focused dot. The drawables are the ones onCreate draws the dots with.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.point_focus));
			if (arg0 != i) {
				activity.dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.point_normal));
			}
		}
	}
}
