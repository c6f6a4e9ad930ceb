/*
 * Shows one meeting taken from the list passed in the intent extras. The chosen map entry supplies
 * the picture, the schedule and signup URLs, the signup state and the content id, and the page is
 * a meeting layout placed in a view flipper with two custom buttons. A load thread then calls
 * fetchContent, which sends the content id to endpoint "4" and reads the value of the first array
 * element. The package-visible fields and handler are shared with the button listeners, the back
 * listener, the load thread and the handler in this package.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.custom.CustomButtonView;
import gov.mirilix.autoinfo_news.service.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingContentActivity extends InstrumentedActivity {
	private LayoutInflater inflater;
	private ViewFlipper viewFlipper;
	private CustomButtonView scheduleButton = null;
	private CustomButtonView signupButton = null;
	private LinearLayout scheduleContainer = null;
	private LinearLayout signupContainer = null;
	private ArrayList meetingList;
	private int position = 0;
	TextView dateText;
	ProgressBar progressBar;
	private String contentId;
	String scheduleUrl;
	String signupUrl;
	boolean signupOpen;
	int meetingPic;
	Handler handler = new ContentHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		
		// get data from intent
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String contentName = bundle.getString("contentName");
		((TextView) findViewById(R.id.contentTitle)).setText(contentName);
		// The extras must hold the serialised list under newsDate; a missing position gives 0, and
		// an index out of range fails at the get below.
		meetingList = (ArrayList)bundle.getSerializable("newsDate");
		position = bundle.getInt("position");
		
		// Each entry is a map read by fixed keys; the casts expect Integers for the picture and
		// the signup state, and a String for nid.
		HashMap map = (HashMap)meetingList.get(position);
				
		// view flipper stuffs
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.meeting_item, null);
		((ImageView)view.findViewById(R.id.pic)).setImageResource((Integer) map.get("meetinglist_item_pic"));
		meetingPic = (Integer) map.get("meetinglist_item_pic");
		scheduleUrl = map.get("meetinglist_url_richeng").toString();
		signupUrl = map.get("meetinglist_url_baoming").toString();
		// Only 11 opens signup; 10 and 12 close it, and any other code leaves signupOpen at its
		// default of false.
		switch ((Integer) map.get("meeting_IsBaoming")) {
		case 10:
			signupOpen = false;
			break;
		case 11:
			signupOpen = true;
			break;
		case 12:
			signupOpen = false;
			break;
		default:
			break;
		}
		contentId = (String) map.get("nid");
		viewFlipper = (ViewFlipper) findViewById(R.id.newsContentViewFlipper);
		viewFlipper.addView(view);
		
		// custom buttons added
		scheduleButton = new CustomButtonView(this, R.drawable.meetinglist_button_richeng,
				R.string.meeting_schedule);
		signupButton = new CustomButtonView(this, R.drawable.meetinglist_button_baoming,
				R.string.meeting_signup);
		
		// The containers are looked up in the inflated flipper page, not the activity layout,
		// because they belong to that page.
		scheduleContainer = (LinearLayout) view.findViewById(R.id.layout1);
		signupContainer = (LinearLayout) view.findViewById(R.id.layout2);
		scheduleContainer.addView(scheduleButton);
		signupContainer.addView(signupButton);
		scheduleButton.setOnClickListener(new ScheduleButtonListener(this));
		signupButton.setOnClickListener(new SignupButtonListener(this));
		
		// finish button comes into being
		((Button) findViewById(R.id.finish)).setOnClickListener(new ContentBackListener(this));
		
		// fix the zoom controls -- no show!
		ZoomControls zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
		// The shared content layout carries zoom controls, which this screen does not use.
		zoomControls.hide();
		
		// Assigned before the load thread starts, so code on that thread that reads it finds it
		// set.
		dateText = (TextView) view.findViewById(R.id.date);
		(new ContentLoadThread(this)).start();
	}
	
	/**
	 * Runs on the load thread and blocks on the network. It returns the "value" field of the first
	 * JSON array element, or an empty string when the output is empty or anything throws.
	 */
	final String fetchContent() {
		String content = "";
		String output = "";
		String urlCustom = NetworkHelper.getEndpointUrl("4");
		String paramCustom = "nid=" + contentId;
		
		try {
			output = HttpUtil.fetchString(urlCustom, paramCustom);
			if (output == null || "".equals(output)) {
				// This runs on the load thread, so the toast is shown from the main thread.
				runOnUiThread(() -> Toast.makeText(this, R.string.content_empty_view_text_unexpected, Toast.LENGTH_LONG).show());
			} else {
				JSONArray contentArray = new JSONArray(output);
				// opt(0) returns null for an empty array, so the get below throws, and the catch
				// leaves content empty.
				JSONObject contentObject = (JSONObject) contentArray.opt(0);
				content = (String) contentObject.get("value");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return content;
	}
}
