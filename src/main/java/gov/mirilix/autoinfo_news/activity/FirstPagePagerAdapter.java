/*
 * Feeds the activity's prebuilt page views to a ViewPager. The count and the add and remove steps
 * all index into activity.pages, so this adapter never creates views itself.
 */
package gov.mirilix.autoinfo_news.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import gov.mirilix.autoinfo_news.R;

final class FirstPagePagerAdapter extends PagerAdapter {

	FristPageActivity activity;

	FirstPagePagerAdapter(FristPageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.pages.size();
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return arg0 == arg1;
	}

	@Override
	public final Object instantiateItem(View container, final int position) {
		switch (position) {
			// Only page 3 gets a close listener, and it is set again each time that page is
			// instantiated; with fewer than four pages, none gets one.
			case 3: {
				View view = activity.pages.get(position);
				ImageButton iButton = (ImageButton) view.findViewById(R.id.first_page_close);
				iButton.setOnClickListener(new FirstPageCloseClickListener(this));
				break;
			}
			default: {
				break;
			}
		}
		((ViewPager) container).addView(activity.pages.get(position), 0);
		return activity.pages.get(position);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pages.get(position));
	}
}
