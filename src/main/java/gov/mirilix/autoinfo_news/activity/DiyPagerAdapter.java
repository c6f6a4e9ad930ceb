/*
 * Gives a ViewPager the pre-built views in activity.pageViews, adding a view when a page is
 * created and removing it when the page is dropped. Each view is also the key object for its page.
 */
package gov.mirilix.autoinfo_news.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import gov.mirilix.autoinfo_news.R;

final class DiyPagerAdapter extends PagerAdapter {

	MoreDiyActivity activity;

	DiyPagerAdapter(MoreDiyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so a reference check is enough to match a page
		// to its key.
		return view == object;
	}

	/**划动图片的时候会对应调用 */
	@Override
	public final Object instantiateItem(View container, int position) {
		// Only position 5 gets its imageBottom button wired to a new DiyDoneClickListener, each
		// time that page is created.
		switch (position) {
		case 5:
			((ImageButton) ((View) activity.pageViews.get(position)).findViewById(R.id.imageBottom)).setOnClickListener(new DiyDoneClickListener(this));
			break;
		}
		((ViewPager) container).addView((View) activity.pageViews.get(position), 0);
		return activity.pageViews.get(position);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}
}
