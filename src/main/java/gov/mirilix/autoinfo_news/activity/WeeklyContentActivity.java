package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.custom.CustomTextView;
import gov.mirilix.autoinfo_news.service.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one weekly item per flipper page and swipes between the items passed in "newsDate".
 * "position" selects the first item shown.
 */
public class WeeklyContentActivity extends InstrumentedActivity{
	/**
	 * index is the item on screen; loadedIndex is the lowest item index that has a page built.
	 */
	int index = 0,loadedIndex;
	float touchX,zoomLevel;
	static float zoomStep = 1;
	private LayoutInflater  inflater; // 布局加载器对象
	ZoomControls zoomControls;
	Handler handler = new WeeklyContentHandler(this);	
	String currentNid;
	ArrayList newsList;// 用户接收返回数据，存放一页新闻的列表数据
	ProgressBar progressBar;	
	ViewFlipper flipper;
	CustomTextView contentView;	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_content);
		Bundle intent=this.getIntent().getExtras();		
		String contentName = intent.getString("contentName");
		((TextView)findViewById(R.id.content_title)).setText(contentName);
		newsList = (ArrayList)intent.getSerializable("newsDate");
		index = intent.getInt("position");
		// Only the starting item has a page at this point.
		loadedIndex = index;
		addPage();
		((Button)findViewById(R.id.back_button)).setOnClickListener(new WeeklyContentBackListener(this));
		zoomControls = (ZoomControls)findViewById(R.id.zoom_controls);
		zoomControls.setIsZoomOutEnabled(false);//避免一开始就点击缩小图标			
		zoomControls.setOnZoomInClickListener(new WeeklyContentZoomInListener(this));
		zoomControls.setOnZoomOutClickListener(new WeeklyContentZoomOutListener(this));		
	}
	
	/**
	 * Builds a page for newsList[index], adds it in list order and starts a thread to fetch
	 * its body. The map must hold the nid, title, source and ptime keys filled by the list screen.
	 * contentView is moved to this newest page; the thread keeps the page's nid and index, and the
	 * handler writes the fetched body into that page, wherever the user has swiped since.
	 */
	final void addPage(){		
		//获取当前载入新闻的nid
    	HashMap m = (HashMap) newsList.get(index) ;    			
    	inflater = getLayoutInflater();
    	View pageView = inflater.inflate(R.layout.weekly_content_details, null);    	
		((TextView) pageView.findViewById(R.id.content_view_title)).setText((String) m.get("weeklylist_item_title"));
		((TextView) pageView.findViewById(R.id.content_view_publish)).setText("来源：" + (String) m.get("weeklylist_item_source") + "　　"
				+ (String) m.get("weeklylist_item_ptime"));
		currentNid = (String) m.get("nid");
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.addView(pageView, index - loadedIndex < flipper.getChildCount() ? 0 : -1);
		contentView = ((CustomTextView) pageView.findViewById(R.id.content_view_content));
		contentView.setOnTouchListener(new WeeklyContentSwipeListener(this));
    	new WeeklyContentLoadThread(this).start();
	}

	/**
	 * Called on the load thread for the item nid. A null or empty response gives an empty list. On
	 * an exception it returns the entries parsed so far. Each JSON element needs string "type" and
	 * "value" fields.
	 */
	final ArrayList fetchContent(String nid) {
		String contentStr = "";
		ArrayList contentList = new ArrayList();
		final String endpointUrl = NetworkHelper.getEndpointUrl("4");
		String paramStr = "nid=" + nid;
		try {
			contentStr = HttpUtil.fetchString(endpointUrl, paramStr);
			if(contentStr == null || "".equals(contentStr))
				return contentList;
			// Json解析对象
			JSONArray jobjs = new JSONArray(contentStr);

			for (int i = 0; i < jobjs.length(); i++) {
				JSONObject job = (JSONObject) jobjs.opt(i);
				HashMap map = new HashMap();
				map.put("type", (String) job.get("type"));
				map.put("value", (String) job.get("value"));
				contentList.add(map);
			}
            return contentList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentList;
	}
}
