/*
 * Shows the startup guide as swipeable pages. Four layouts are inflated into a list and shown in
 * the ViewPager of the "page" layout, with one dot image per page in a row beneath it; the first
 * dot starts in the focused state. The pager adapter and the page-change listener receive this
 * activity only after the pages and dots are built. startbutton leaves the guide for the main tab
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

/**
 * 
 * FristPageActivity.java.
 * 
 * <p>
 * 启动引导页面；
 * 
 */
public class FristPageActivity extends InstrumentedActivity {
	// 页
	private ViewPager pager;
	// 页集合
	ArrayList<View> pages;
	// 显示当前页位置的点
	private ImageView dot;
	// 点集合
	ImageView[] dots;
	// 显示当前页位置的点板块
	private ViewGroup dotsLayout;
	// 页板块
	private ViewGroup pageView;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this request before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = this.getLayoutInflater();
		// 绘制每页的内容
		pages = new ArrayList();
		pages.add(inflater.inflate(R.layout.first_page1, null));
		pages.add(inflater.inflate(R.layout.first_page2, null));
		pages.add(inflater.inflate(R.layout.first_page3, null));
		pages.add(inflater.inflate(R.layout.first_page4, null));
		// The array is sized from the page list, so dot i always pairs with page i.
		dots = new ImageView[pages.size()];
		// 绘制页
		pageView = (ViewGroup) inflater.inflate(R.layout.page, null);
		pager = (ViewPager) pageView.findViewById(R.id.viewPagerA);
		// 绘制点
		dotsLayout = (ViewGroup) pageView.findViewById(R.id.viewGroup);
		for (int i = 0; i < pages.size(); i++) {
			dot = new ImageView(this);
			// These sizes are raw pixels: a 25 by 25 dot with 8 pixels of padding on the left and
			// right.
			dot.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
			dot.setPadding(8, 0, 8, 0);
			dots[i] = dot;
			if (i == 0) {
				// 第一页当前为选中状态
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_focus));
			} else {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_normal));
			}
			dotsLayout.addView(dots[i]);
		}

		// 显示页
		setContentView(pageView);

		// The adapter and listener are attached last, after the dots exist and the content view is
		// set.
		pager.setAdapter(new FirstPagePagerAdapter(this));
		pager.setOnPageChangeListener(new FirstPageChangeListener(this));
	}

	/**
	 * The View parameter lets this method serve as a click handler. finish removes the guide, so
	 * pressing back from the tab screen does not return to it.
	 */
	public void startbutton(final View v) {
		startActivity(new Intent(this, MainTabHostActivity.class));
		finish();
	}
}
