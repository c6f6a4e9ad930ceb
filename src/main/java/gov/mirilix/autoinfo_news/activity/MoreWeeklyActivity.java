/*
 * Lists weekly issues. onCreate wires the list, buttons and adapter, then starts a WeeklyLoadTask
 * with (pageSize, 0, true). loadNews fetches one page: it reads a cached response first, and
 * otherwise posts to the endpoint and caches the reply. It then turns each JSON entry into a row
 * map and returns a status code. Each row carries the issue's url under weekly_history_qb, the
 * value MoreWeeklyQblistActivity reads from the selected row to list that issue's articles.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.cache.NewsCache;
import gov.mirilix.autoinfo_news.service.HttpUtil;

public class MoreWeeklyActivity extends InstrumentedActivity {

	SimpleAdapter listAdapter;
	ArrayList newsList;
	private int newsCount = 30;
	ListView listView;
	ProgressBar loadingBar;
	RelativeLayout emptyLayout;
	Button back ;
	int pageSize = 6;
	WeeklyLoadTask loadTask;
	/**
	 * Read once in onCreate and passed to NewsCache.read on every load.
	 */
	int networkType= 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_weekly);
		networkType=NetworkHelper.getNetworkType(this);
		newsList = new ArrayList();
		listView = (ListView) this.findViewById(R.id.weekly_listview);
		loadingBar = (ProgressBar) findViewById(R.id.more_loading_bar);
		emptyLayout = (RelativeLayout) this.findViewById(R.id.noData);
		back = (Button) findViewById(R.id.more_back);
		back.setOnClickListener(new WeeklyButtonClickListener(this));
		// These column keys must match the keys that loadNews puts in each row map.
		listAdapter = new SimpleAdapter(this, newsList, R.layout.more_weekly_item,
				new String[] { "more_weeklyitem_icon", "more_weeklyitem_title" }, new int[] {
						R.id.more_weeklyitem_icon, R.id.more_weeklyitem_title });
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new WeeklyItemClickListener(this));
		Button reload = (Button) findViewById(R.id.reloading);
		reload.setOnClickListener(new WeeklyRefreshClickListener(this));
		// With no connection the screen only shows a toast; the load is still started.
		if(networkType==0) {
			Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
		}
		loadTask = new WeeklyLoadTask(this);
		loadTask.execute(pageSize, 0, true);
	}

	/**
	 * Returns 0 when the response reports items, 1 when a refresh finds nothing, 2 when a later
	 * page finds nothing, and 3 on any exception. A null isModified throws here, outside the try.
	 */
	final int loadNews(int offset, List mylist, int countnum, Boolean isModified) {
		if (isModified == true) {
			// A refresh empties the list before fetching, so a failed refresh leaves it empty.
			mylist.clear();
		}
		String url = NetworkHelper.getEndpointUrl("1");
		// offset is appended straight onto the type value: offset 6 and countnum 0 give
		// type=autoinfosj6&startnum=0&newscount=30&qb=T.
		String post = "type=autoinfosj" + offset + "&startnum=" + countnum
				+ "&newscount=" + newsCount + "&qb=T";
		int resultCode = 0;// 0 等于全部加载
		int totalnum;
		try {

			String response = null;

			// The key holds offset but not countnum, so calls that differ only in countnum share
			// one cache entry.
			String cacheurl=url+offset+"qb=T";
			response = NewsCache.read(cacheurl, networkType);
			
			if (response == null) {
				response = HttpUtil.fetchString(url, post);
				NewsCache.write(response, cacheurl);
			}
			
			JSONObject json = new JSONObject(response);
			totalnum = json.getInt("totalnum");
			if (totalnum > 0) {
				JSONArray jsonArray = json.getJSONArray("newslist");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					HashMap map = new HashMap();
					map.put("nid", jsonObject.getString("id"));
					map.put("more_weeklyitem_icon", R.drawable.more_weekly_item_week);
					map.put("more_weeklyitem_title", jsonObject.getString("origin"));
					map.put("weekly_history_qb", jsonObject.getString("url"));
					mylist.add(map);
				}
				resultCode = 0;// 0 等于全部加载
			} else {
				if (isModified == true) {
					resultCode = 1;// 1:没有下拉刷新的内容
				} else {
					resultCode = 2;// 没有进一步的新闻记录,已经全部加载完毕
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			resultCode = 3;
		}
		return resultCode;
	}
}
