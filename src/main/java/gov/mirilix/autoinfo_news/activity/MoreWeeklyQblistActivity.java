/*
 * Lists the articles of one weekly issue. onCreate takes the row chosen in the weekly list from
 * the intent extras and keeps its weekly_history_qb value as newsqb. It then wires a list with a
 * loading footer and starts a QblistLoadTask with (pageSize, 0, true). loadNews posts the same
 * request shape as the weekly list, but with qb set to newsqb and six items per page, always over
 * the network. It maps each entry's title, abstract, origin and publish time into a row.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import cn.jpush.android.api.InstrumentedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.service.HttpUtil;

public class MoreWeeklyQblistActivity extends InstrumentedActivity {

	SimpleAdapter listAdapter;
	ArrayList itemList;
	private int newsCount = 6;
	ListView lv;
	ProgressBar loadingBar;
	QblistLoadTask loadTask;
	private LayoutInflater inflater;
	Button backButton;
	Button bottomButton;
	String weeklyTitle="汽车周报";
	private String newsqb;
	int pageSize = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_weekly);

		Bundle bundle = this.getIntent().getExtras();

		// Requires extras holding position and a serialized list named newsDate whose entry at
		// position has weekly_history_qb. Any missing piece throws NullPointerException, and an
		// out-of-range position throws IndexOutOfBoundsException.
		int position = bundle.getInt("position");
		ArrayList mylist1 =(ArrayList) bundle.getSerializable("newsDate");
		
		HashMap myHashMap=  (HashMap) mylist1.get(position);
		newsqb = myHashMap.get("weekly_history_qb").toString();
		inflater = getLayoutInflater();
		itemList = new ArrayList();
		lv = (ListView) this.findViewById(R.id.weekly_listview);
		backButton = (Button) findViewById(R.id.more_back);
		loadingBar = (ProgressBar) findViewById(R.id.more_loading_bar);
		backButton.setOnClickListener(new QblistButtonClickListener(this));
		listAdapter = new SimpleAdapter(this, itemList, R.layout.more_weekly_list_item,
				new String[] { "weeklylist_item_title", "weeklylist_item_digest",
						"weeklylist_item_source", "weeklylist_item_ptime" }, new int[] {
						R.id.weeklylist_item_title, R.id.weeklylist_item_digest,
						R.id.weeklylist_item_source, R.id.weeklylist_item_ptime });
		// The footer is added before setAdapter, an order ListView required before API 19.
		View fview = inflater.inflate(R.layout.loading, null);
		lv.addFooterView(fview);
		lv.setAdapter(listAdapter);
		lv.setOnItemClickListener(new QblistItemClickListener(this));
		bottomButton = (Button) this.findViewById(R.id.weeklylist_loadnews);
		// Reload and load-more share one listener.
		bottomButton.setOnClickListener(buttonClickListener);
		Button reload = (Button) findViewById(R.id.reloading);
		reload.setOnClickListener(buttonClickListener);
		loadTask = new QblistLoadTask(this);
		loadTask.execute(pageSize, 0, true);
	}

	/**
	 * Built during construction, so it is ready when onCreate attaches it to both buttons.
	 */
	private View.OnClickListener buttonClickListener = new QblistClickListener(this);

	/**
	 * Uses the same status codes as the weekly list: 0 when the response reports items, 1 for an
	 * empty refresh, 2 when no further page exists, and 3 on any exception, including a missing
	 * JSON field.
	 */
	final int loadNews(int offset, List mylist, int countnum, Boolean isModified) {
		if (isModified == true) {
			mylist.clear();
		}
		String url = NetworkHelper.getEndpointUrl("1");
		String post = "type=autoinfosj" + offset + "&startnum=" + countnum
				+ "&newscount=" + newsCount + "&qb=" + newsqb;
		int resultCode = 0;// 0 等于全部加载
		int totalnum;
		try {
			// No cache is read or written here, unlike the weekly list.
			String response = HttpUtil.fetchString(url, post);
			JSONObject json = new JSONObject(response);
			totalnum = json.getInt("totalnum");
			if (totalnum > 0) {
				JSONArray jsonArray = json.getJSONArray("newslist");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					HashMap map = new HashMap();
					map.put("nid", jsonObject.getString("id"));
					map.put("weeklylist_item_title", jsonObject.getString("title"));
					map.put("weeklylist_item_digest", jsonObject.getString("abstractcontent"));
					map.put("weeklylist_item_source", jsonObject.getString("origin"));
					map.put("weeklylist_item_ptime", jsonObject.getString("pubtime"));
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
