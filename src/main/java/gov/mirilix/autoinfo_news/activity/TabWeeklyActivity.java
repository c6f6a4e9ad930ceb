/*
 * Weekly news tab. onCreate builds a list with a header and a footer and binds an adapter to
 * newsItems, then starts a TabWeeklyLoadTask for category from offset 0. loadPage runs on that
 * task's background thread: it reads the response from NewsCache or fetches and stores it, then
 * parses it into row maps in the task's own list. The code it returns drives the task's toast. The
 * options menu starts an update check on TabWeeklyCheckThread, which reports to handler, opens the
 * suggestion screen, or asks before exiting.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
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

public class TabWeeklyActivity extends InstrumentedActivity{

	/**
	 * category goes into the request's type value and into the cache key.
	 */
	int category = 6;//初始category为6	
	/**
	 * Sent as newscount, the number of rows asked for per page.
	 */
	private int newsCount = 6;// 每次新增刷新数

	Button moreButton,refreshButton;
	UpdateManager updateManager;
	ListView listView;
	/**
	 * Backs the adapter and is handed whole to the content screen. The load task's onPostExecute
	 * fills it on the main thread.
	 */
	ArrayList newsItems;// 用户接收返回数据，存放一页新闻的列表数据
	ProgressBar progressBar;
	SimpleAdapter adapter;
	private LayoutInflater inflater; // 布局加载器对象
	String title = "汽车周报";
	TabWeeklyLoadTask loadTask;
	/**
	 * 0 is the value the listeners treat as no connection. loadPage passes it to NewsCache.read.
	 */
	int networkType = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_weekly);
		networkType = NetworkHelper.getNetworkType(this);
		updateManager = new UpdateManager(this);
		inflater = getLayoutInflater();
		newsItems = new ArrayList();
		listView = (ListView) findViewById(R.id.tabweeklylist);
		refreshButton = (Button) findViewById(R.id.refreshbutton);
		progressBar = (ProgressBar) findViewById(R.id.tabprogressbar);
		refreshButton.setOnClickListener(clickListener);
		adapter = new SimpleAdapter(this, // 数据源
				newsItems,// 数据列表
				R.layout.weekly_large, // 显示布局
				new String[] { "weeklylist_item_title","weeklylist_item_digest", "weeklylist_item_source","weeklylist_item_ptime" }, // 列表项
				new int[] {R.id.weekly_item_title,
						R.id.weekly_item_digest, R.id.weekly_item_source,
						R.id.weekly_item_ptime }); // 列表项对应组件id

		View fv = inflater.inflate(R.layout.weekly_large_footer, null);
		View hv = inflater.inflate(R.layout.tab_item_header, null);
		listView.addFooterView(fv);
		// The header is added as not selectable and shifts row positions by one, which
		// TabWeeklyItemListener undoes by subtracting 1.
		listView.addHeaderView(hv, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TabWeeklyItemListener(this));
		moreButton = (Button) findViewById(R.id.moreview);
		moreButton.setOnClickListener(clickListener);
		// Without a connection a toast is shown, but the first load still starts.
		if(networkType==0){
			Toast.makeText(this, R.string.err_network_unavailable,Toast.LENGTH_LONG).show();	
		}
		loadTask = new TabWeeklyLoadTask(this);
		loadTask.execute(category, 0, true);
	}

	/**
	 * Field initializers run during construction, before onCreate, so clickListener is already set
	 * when onCreate attaches it.
	 */
	private final View.OnClickListener clickListener = new TabWeeklyButtonListener(this);

	/**
	 * Returns 0 when rows were added, 1 when an empty result comes on a refresh, 2 when it comes
	 * on a load-more, and 3 when any exception occurs.
	 */
	final int loadPage(int category, List newsItems, int startnum,
			Boolean refresh) {
    	// newsItems here is the task's own page list, not the adapter's list.
    	if(refresh==true){
    		newsItems.clear();
    	}
		// 调用接口地址
		final String endpointUrl = NetworkHelper.getEndpointUrl("1");
		// For example, category 6 and startnum 12 give "type=autoinfosj6&startnum=12&newscount=6".
		String paramStr = "type=autoinfosj" + category + "&startnum="
				+ startnum + "&newscount=" + newsCount;
		// The key is the endpoint URL followed by the category, for example endpointUrl + "6".
		final String cacheKey = endpointUrl + category;
		int resultCode = 0;
		try {
			// A cache hit skips the request. On a miss the response is fetched and stored under
			// cacheKey.
			String response = NewsCache.read(cacheKey, networkType);
			if (response == null) {
				response = HttpUtil.fetchString(endpointUrl, paramStr);
				NewsCache.write(response, cacheKey);
			}
			JSONObject jsonObj = new JSONObject(response);
			// A totalnum of zero or less gives code 1 or 2 by refresh. The list is left as it is.
			if (jsonObj.getInt("totalnum") > 0) {
				JSONArray newslist = jsonObj.getJSONArray("newslist");
				for (int i = 0; i < newslist.length(); i++) {
					// 构造ListItem参数
					JSONObject item = (JSONObject) newslist.opt(i);
					HashMap map = new HashMap();
					// The keys match the adapter's from array. nid is read by the content screen
					// to fetch the body.
					map.put("nid", item.getString("id"));
					map.put("weeklylist_item_title", item.getString("title"));
					map.put("weeklylist_item_digest",
							item.getString("abstractcontent"));
					map.put("weeklylist_item_ptime", item.getString("pubtime"));
					map.put("weeklylist_item_source", item.getString("origin"));

					newsItems.add(map);
				}
				return 0;
			} else {
				// 已翻完
				if(refresh){
					resultCode = 1;
				}
				else{
					resultCode = 2;//无更多新闻
					}

			}
		} catch (Exception e) {
			e.printStackTrace();
			resultCode = 3;
		}
		return resultCode;
	}

	/**
	 * The positive button finishes the activity through TabWeeklyExitListener. The negative one
	 * only closes the dialog.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage("您确认退出吗？").setPositiveButton("确定",
				new TabWeeklyExitListener(this)).setNegativeButton("返回",
				new EmptyDialogListener()).show();
	}

	/**
	 * Receives message 1 or 0 from TabWeeklyCheckThread, depending on the update check.
	 */
	final Handler handler = new WeeklyHandler(this);

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.weekly_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.more_update:
			int networkstatus = NetworkHelper.isNetworkAvailable(this);
			// Only status 3 starts the check thread. Any other value shows the no-network toast.
			if (networkstatus == 3) {
				Thread checkThread = new TabWeeklyCheckThread(this);
				checkThread.start();
			} else {
				Toast.makeText(this, R.string.err_network_unavailable,
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.more_suggest:
			Intent intent = new Intent(this, MenuSuggestActivity.class);
			startActivity(intent);
			break;
		case R.id.more_back:
			onBackPressed();
			break;

		}
		// Returns true for every item, including ids not matched above.
		return true;
	}
}
