/*
 * Shows the news list for one tab type, starting with type 2. onCreate builds the list with a
 * load-more footer, a header label made in code, four tab buttons and a refresh button, then
 * starts a NewsLoadTask for a first load. loadNews does the loading work. It reads the list from
 * the cache or the network, turns each item's bz marker into an icon, adds a map per item to the
 * given list, and returns a status code. When isNetworkAvailable returns 3, NewsNetworkThread is
 * started both in onCreate and from the update menu.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.cache.NewsCache;
import gov.mirilix.autoinfo_news.service.HttpUtil;
import gov.mirilix.autoinfo_news.service.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabNewsActivity extends InstrumentedActivity {

	/**
	 * Type passed to the first load; onCreate sets it to 2.
	 */
	int tabIndex;

	/** 每一批加载项目的数量 */
	private int pageSize = 10;

	int pageIndex = 0;

	// 标题
	String contentName = "行业资讯";

	/**
	 * Backing list of the adapter, filled by loadNews with HashMaps keyed by nid, title, marker
	 * icon, source, time and abstract.
	 */
	ArrayList newsList;

	/** Activity中的按钮、列表项等 */
	ListView listView;
	TextView headerText;
	Button refreshButton;
	Button loadMoreButton;
	ProgressBar progressBar;
	SimpleAdapter adapter;
	RelativeLayout loadingLayout;
	TextView loadingText;
	int tabWidth;

	/** 头部显示页用于选择显示内容类型的按钮 */
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;

	private LayoutInflater inflater;

	UpdateManager updateManager;

	NewsLoadTask loadTask;

	/**
	 * Starts true; the update menu sets it to false just before starting NewsNetworkThread.
	 */
	boolean needsReload = true;
	
	int networkType = 0;

	Handler handler = new NewsHandler(this);

	/*************************************新闻类型按钮单击事件*************************************/

	// 注册点击监听每个类型的新闻
	private View.OnClickListener tabClickListener = new NewsTabClickListener(	this);


	// 顶部的刷新按钮以及底部的加载更多按钮实现
	private View.OnClickListener refreshClickListener = new NewsRefreshClickListener(this);

	/****************************方法 重载*****************************/

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.news);

		// Passed to NewsCache.read on every load; set here and again on each tab or refresh click.
		networkType = NetworkHelper.getNetworkType(this);
		
		updateManager = new UpdateManager(this);

		inflater = getLayoutInflater();
		newsList = new ArrayList();

		listView = (ListView) findViewById(R.id.news_list);
		refreshButton = (Button) findViewById(R.id.news_list_refresh);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		loadingLayout = (RelativeLayout) findViewById(R.id.news_loading_layout);
		loadingText = (TextView) findViewById(R.id.news_loading_text);
		refreshButton.setOnClickListener(refreshClickListener);

		tabOne = (TextView) findViewById(R.id.news_tab_info);
		tabTwo = (TextView) findViewById(R.id.news_tab_news);
		tabThree = (TextView) findViewById(R.id.news_tab_data);
		tabFour = (TextView) findViewById(R.id.news_notice);

		// 设置监听每个类型的新闻标签
		tabOne.setOnClickListener(tabClickListener);
		tabTwo.setOnClickListener(tabClickListener);
		tabThree.setOnClickListener(tabClickListener);
		tabFour.setOnClickListener(tabClickListener);

		// Made in code and added to the top RelativeLayout, centred vertically with a 4-pixel left
		// margin.
		headerText = new TextView(this);
		headerText.setBackgroundResource(R.drawable.shader);
		headerText.setTextColor(Color.WHITE);
		headerText.setText(contentName);
		headerText.setTextSize(16);
		headerText.setGravity(Gravity.CENTER);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		p.setMargins(4, 0, 0, 0);

		layout.addView(headerText, p);

		tabIndex = 2; // autoinfosj2

		// 创建列表适配器

		adapter = new SimpleAdapter(this, newsList, R.layout.news_item,
				new String[] { "newslist_item_title", "newslist_item_bj",
						"newslist_item_source", "newslist_item_ptime" },
				new int[] { R.id.title, R.id.bj_date,
						R.id.source, R.id.publish_time }

		);

		// 设置列表底部的按钮显示
		View loadMoreView = inflater.inflate(R.layout.loadmore, null);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		listView.addFooterView(loadMoreView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		// 底部“加载更多”按钮
		loadMoreButton = (Button) findViewById(R.id.main_pulldown_footer_text);
		// Load more and refresh share one listener, which gets the clicked button as its view
		// argument.
		loadMoreButton.setOnClickListener(refreshClickListener);

		// Only the network thread depends on this check; the load task below runs either way.
		if (NetworkHelper.isNetworkAvailable(TabNewsActivity.this) == 3) {
			new NewsNetworkThread(this).start();
		}else {
			Toast.makeText(TabNewsActivity.this, R.string.alert_dialog_four, Toast.LENGTH_LONG).show();
		}	
		
		loadTask = new NewsLoadTask(this);
		// Loads type tabIndex from index 0 as a first load.
		loadTask.execute(tabIndex, 0, true);

	}

	/******************************** 工具的方法 ************************************/

	// 加载更多项目加载方法
	final int loadNews(int newsType, List newsList, int pageIndex,
			Boolean isFirstLoad) {

		// Status codes: 0 means items were parsed, 1 a first load found none, 2 a later load found
		// none, and 3 an exception; 3 is also the starting value.
		int status = 3;

		if (isFirstLoad) {
			newsList.clear();
		}

		// 读取当用户选择“加载更多”按钮时动态加载的“新闻”
		String url = NetworkHelper.getEndpointUrl("1");
		// Example: type 2 at index 0 with pageSize 10 gives
		// type=autoinfosj2&startnum=0&newscount=10.
		String params = "type=autoinfosj" + newsType + "&startnum="	+ pageIndex + "&newscount=" + this.pageSize;
		String cacheKey = url + newsType;

		try {
			HashMap map;
			// A non-null cached string is used as is; only null leads to a fetch, whose reply is
			// then cached under url plus type.
			String source = NewsCache.read(cacheKey, networkType);
			if (source == null) {
				source = HttpUtil.fetchString(url, params);
				NewsCache.write(source, cacheKey);
			}
			JSONObject json = new JSONObject(source);

			if (json.getInt("totalnum") > 0) {
				JSONArray newsArray = json.getJSONArray("newslist");

				for (int i = 0; i < newsArray.length(); ++i) {
					JSONObject item = (JSONObject) newsArray.opt(i);
					// An empty bz gives marker 0 directly; any other value is turned into a number
					// by parseIntOrZero.
					String bz = item.getString("bz");
					int bj = 0;
					if ((bz == null) || (bz.equals("")))
						bj = 0;
					else
						bj = NetworkHelper.parseIntOrZero(item.getString("bz")); // item获取参数

					int status_bj = 0;
					map = new HashMap();
					map.put("nid", item.getString("id"));
					map.put("newslist_item_title", item.getString("title"));// 获取标题
					// Markers 0 to 5 map to the news_marker drawables, and any other number leaves
					// 0. Example: bz "3" gives news_marker_3.
					switch (bj) {
					case 0:
						status_bj = R.drawable.news_marker_0;
						break;
					case 1:
						status_bj = R.drawable.news_marker_1;
						break;
					case 2:
						status_bj = R.drawable.news_marker_2;
						break;
					case 3:
						status_bj = R.drawable.news_marker_3;
						break;
					case 4:
						status_bj = R.drawable.news_marker_4;
						break;
					case 5:
						status_bj = R.drawable.news_marker_5;
						break;
					}
					map.put("newslist_item_bj", status_bj);
					map.put("newslist_item_source",
							item.getString("origin"));// 新闻来源
					map.put("newslist_item_ptime",
							item.getString("pubtime"));// 发布时间

					// The abstractcontent value is stored under date_image_url; the adapter does
					// not bind that key.
					map.put("date_image_url",
							item.getString("abstractcontent"));// 摘要

					newsList.add(map);
				}

				status = 0;
			} else {

				// A first load with no items returns 1 and a later one returns 2, so the caller
				// can tell an empty source from the end of the list.
				if (isFirstLoad) {
					status = 1;
				} else {
					status = 2;
				}

			}

		} catch (Exception ex) {
			// Items added before the exception stay in the list.
			ex.printStackTrace();
			status = 3;
		}

		return status;
	}

	/***************************************按键监听******************************************/

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The positive button goes to NewsExitListener, and the negative button to a listener of
		// its own class.
		builder.setMessage("您确认退出吗？")
		.setPositiveButton("确定", new NewsExitListener(this))
		.setNegativeButton("返回", new NewsNoOpDialogListener())
		.show();
	}

	/**
	 * 菜单、返回键响应
	 */
	/** 在屏幕中创建一个菜单 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	/** 当菜单选项被选中时的活动处理 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.menu_update:
			if (NetworkHelper.isNetworkAvailable(TabNewsActivity.this) == 3) {
				// Cleared before the thread starts, so the thread sees the new value; the onCreate
				// start leaves it true.
				needsReload = false;
				new NewsNetworkThread(this).start();
			} else {
				Toast.makeText(TabNewsActivity.this, R.string.alert_dialog_four, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.menu_suggest:
			// 当建议应用菜单选项被选中时
			Intent intent = new Intent(TabNewsActivity.this,MenuSuggestActivity.class);
			startActivity(intent);
			break;

		case R.id.menu_exit:
			// 当退出菜单被选中时
			onBackPressed();
			break;

		}

		// Returns true for every item, including ids not handled above.
		return true;
	}

}
