/*
 * Shows a meeting's schedule page: the URL from the Url_Richeng extra is loaded into a
 * JavaScript-enabled web view placed in the shared content layout's view flipper. The back button
 * and zoom controls get listeners from this package that receive this activity; webView is
 * package-visible so they can reach it.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

public class MeetingScheduleActivity extends InstrumentedActivity {
	private LayoutInflater inflater;
	private ViewFlipper viewFlipper;
	WebView webView;
	private String scheduleUrl;
	private ZoomControls zoomControls;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		
		// get data from intent
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String contentName = "详细日程";
		((TextView) findViewById(R.id.contentTitle)).setText(contentName);
		// A missing extra gives null, which is passed on to loadUrl.
		scheduleUrl = bundle.getString("Url_Richeng");
		
		// view flipper stuffs
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.custom_webview, null);
		viewFlipper = (ViewFlipper) findViewById(R.id.newsContentViewFlipper);
		viewFlipper.addView(view);
		
		// finish button comes into being
		((Button) findViewById(R.id.finish)).setOnClickListener(new MeetingScheduleFinishListener(this));
		
		webView = (WebView) view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebView with no client hands link clicks to an outside browser; setting this client
		// sends navigation through WebViewUrlClient instead.
		webView.setWebViewClient(new WebViewUrlClient());
		webView.loadUrl(scheduleUrl);
		
		// fix the zoom controls
		zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
		zoomControls.setOnZoomInClickListener(new MeetingScheduleZoomInListener(this));
		zoomControls.setOnZoomOutClickListener(new MeetingScheduleZoomOutListener(this));
	}
}
