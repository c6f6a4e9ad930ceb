/*
 * Shows a swipeable intro of six inflated page views, five slides and a closing page, in a
 * ViewPager. A matching row of indicator dots sits below, with the first dot marked as current.
 * DiyPagerAdapter and DiyPageChangeListener receive this activity, whose pageViews and dots fields
 * hold the pages and the indicators. startbutton opens MainTabHostActivity and finishes this
 * screen.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

public class MoreDiyActivity extends InstrumentedActivity {

	ArrayList pageViews;
	ImageView dots[];
	private ViewPager pager;
	private ImageView dotView;
	private ViewGroup rootView;
	private ViewGroup dotContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView. Android rejects requestWindowFeature once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.slider_01, null));
		pageViews.add(inflater.inflate(R.layout.slider_02, null));
		pageViews.add(inflater.inflate(R.layout.slider_03, null));
		pageViews.add(inflater.inflate(R.layout.slider_04, null));
		pageViews.add(inflater.inflate(R.layout.slider_05, null));
		pageViews.add(inflater.inflate(R.layout.more_apply, null));
		// One dot per page, so the array length follows the size of the page list.
		dots = new ImageView[pageViews.size()];
		rootView = (ViewGroup) inflater.inflate(R.layout.more_slider_group,
				null);
		pager = (ViewPager) rootView.findViewById(R.id.viewpager);
		dotContainer = (ViewGroup) rootView
				.findViewById(R.id.viewpagerdotscontianer);
		for (int i = 0; i < pageViews.size(); i++) {
			dotView = new ImageView(this);
			// These sizes are in pixels, which is the unit ViewGroup.LayoutParams takes.
			dotView.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
			dotView.setPadding(8, 0, 8, 0);
			dots[i] = dotView;
			if (i == 0) {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.feature_point_cur));
			} else {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.feature_point));
			}
			dotContainer.addView(dots[i]);
		}

		// The whole view tree, pager and dots included, is built before it becomes the content
		// view.
		setContentView(rootView);

		pager.setAdapter(new DiyPagerAdapter(this));
		pager.setOnPageChangeListener(new DiyPageChangeListener(this));

	}

	/**
	 * Public, void and taking a View, which is the form an android:onClick layout attribute calls.
	 * Finishing removes this screen from the back stack.
	 */
	public void startbutton(View v) {
		Intent intent = new Intent(this, MainTabHostActivity.class);
		this.startActivity(intent);
		this.finish();
	}
}
