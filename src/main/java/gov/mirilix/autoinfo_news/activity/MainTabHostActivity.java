/*
 * Hosts four tab screens (news, topic, weekly, follow) in a tab host under a top banner, and
 * switches between them through a radio group's check listener. Fields without private are
 * package-visible, so the handler, check listener and start thread in this package can reach the
 * tab host, the indicator views and the tab state. onStart and onStop report each change in
 * visibility to the push library.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import gov.mirilix.autoinfo_news.R;

public class MainTabHostActivity extends TabActivity {
	RelativeLayout topLayout;
	private RadioGroup tabRadioGroup;
	ImageView indicatorIcon;
	TextView indicatorText;
	TabHost tabHost;
	int tabIndex;
	String currentTab;
	/**
	 * Built during field initialisation with a reference to this activity, before onCreate runs,
	 * so they must not touch views until those are bound.
	 */
	Handler handler = new TabHostHandler(this);
	private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckListener(this);
	
	@Override
	public void onStart() {
		super.onStart();
		
		JPushInterface.activityStarted(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		JPushInterface.activityStopped(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);

		topLayout = (RelativeLayout) findViewById(R.id.topBanner);
		tabHost = this.getTabHost();
		
		// Set up the tabs
		Intent news = new Intent(this, TabNewsActivity.class);
		Intent topic = new Intent(this, TabMeetingActivity.class);
		Intent weekly = new Intent(this, TabWeeklyActivity.class);
		Intent follow = new Intent(this, TabMoreActivity.class);
		// The tab tags are the identifiers the tab host selects by; each tab's content is a whole
		// activity started from its intent.
		tabHost.addTab(tabHost.newTabSpec("news").setIndicator("News")
				.setContent(news));
		tabHost.addTab(tabHost.newTabSpec("topic").setIndicator("Topic")
				.setContent(topic));
		tabHost.addTab(tabHost.newTabSpec("weekly").setIndicator("Weekly")
				.setContent(weekly));
		tabHost.addTab(tabHost.newTabSpec("follow").setIndicator("Follow")
				.setContent(follow));

		// RadioGroup Tab Switch
		tabRadioGroup = (RadioGroup) this.findViewById(R.id.tab_rg_menu);
		tabRadioGroup.setOnCheckedChangeListener(checkedListener);

		// Indicator Block
		indicatorIcon = new ImageView(this);
		indicatorIcon.setImageResource(R.drawable.custom_indicator_bg);
		topLayout.addView(indicatorIcon);

		// Number Label
		indicatorText = new TextView(this);
		// Styled as a small white, centred, single-line badge on its drawable background.
		indicatorText.setBackgroundResource(R.drawable.variant_eva_num);
		indicatorText.setGravity(Gravity.CENTER);
		indicatorText.setSingleLine(true);
		indicatorText.setTextColor(Color.WHITE);
		indicatorText.setTextSize(11);
		
		(new TabStartThread(this)).start();
	}
}
