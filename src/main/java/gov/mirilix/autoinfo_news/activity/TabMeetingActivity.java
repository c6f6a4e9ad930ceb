/*
 * Shows the meeting list for news type 7. onCreate wires the list, the refresh button and the
 * menu, then starts a MeetingLoadTask for a first load from index 0. loadMeetings does the loading
 * work. It reads the list from the cache or the network, splits each item's cf field into a
 * status, a signup flag and two URLs, adds a map per item to the given list, and returns a status
 * code. The back key and the exit menu both open the same confirmation dialog.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class TabMeetingActivity extends InstrumentedActivity {

	/* 新闻类型 */
	int newsType = 7;

	/** 每一批加载项目的数量 */
	private int pageSize = 10;

	/**
	 * Set from NetworkHelper.getNetworkType. 0 shows a toast, and the value is also passed to NewsCache.read.
	 */
	int networkType = 0;

	// 标题
	String title = "会议报名";

	/** Activity中的按钮、列表项等 */

	ProgressBar progressBar;
	RelativeLayout layout;

	ListView listView;
	/**
	 * Backing list of the adapter. Each entry is a HashMap from loadMeetings holding the four
	 * bound keys plus nid, the title, the raw isBaoming value and the schedule and signup URLs.
	 */
	ArrayList meetingList;
	SimpleAdapter adapter;

	/** 顶部的刷新按钮 */
	Button refreshButton;

	UpdateManager updateManager;

	/** 会议解析用 */
	private String[] parts;

	/**
	 * Holds the task started in onCreate.
	 */
	MeetingLoadTask loadTask;
	Handler handler = new MeetingHandler(this);

	/******************************** 方法重载 ************************************/

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// 设置新闻列表显示文件
		setContentView(R.layout.meeting);
		// Read once here and used later for cache reads in loadMeetings.
		networkType = NetworkHelper.getNetworkType(this);

		updateManager = new UpdateManager(this);

		/* 将新闻列表时候用的元素与其对应的变量连接 */

		meetingList = new ArrayList();
		listView = (ListView) findViewById(R.id.meeting_list);

		// 顶部的刷新按钮
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		layout = (RelativeLayout) findViewById(R.id.enterprise_relativeLayout);
		refreshButton = (Button) findViewById(R.id.button_refresh);

		refreshButton.setOnClickListener(new MeetingRefreshClickListener(this));
		ImageView titleImgView = (ImageView) findViewById(R.id.meetingtitle_image);
		titleImgView.setImageResource(R.drawable.pqj_09);

		// 创建列表适配器，将列表项数据与布局中的控件对应
		adapter = new SimpleAdapter(this, meetingList,
				R.layout.meeting_viewflipper, new String[] {
						"meetinglist_item_pic", "meetinglist_item_ptime",
						"meetinglist_item_Location", "meetinglist_item_held" },
				new int[] { R.id.meeting_pic, R.id.meeting_name,
						R.id.meeting_location, R.id.meeting_held });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MeetingItemClickListener(this));

		// 网络不可用时提示
		if (networkType == 0) {
			Toast.makeText(TabMeetingActivity.this, R.string.alert_dialog_four,
					Toast.LENGTH_LONG).show();

		}

		// The first load runs whether or not networkType is 0.
		loadTask = new MeetingLoadTask(this);
		// Starts from index 0 as a first load, so the list is cleared before filling.
		loadTask.execute(newsType, 0, true);
	}

	/******************************** 工具的方法 ************************************/

	// 加载更多项目加载方法
	final int loadMeetings(int newsType, List newsList, int pageIndex,
			Boolean isFirstLoad) {

		// Status codes: 0 means items were parsed, 1 a first load found none, 2 a later load found
		// none, and 3 an exception; 3 is also the starting value.
		int status = 3;

		if (isFirstLoad) {
			// Items added before a later exception stay in the list.
			newsList.clear();
		}

		String url = NetworkHelper.getEndpointUrl("1");
		// Example: type 7 at index 0 with pageSize 10 gives
		// type=autoinfosj7&startnum=0&newscount=10.
		String params = "type=autoinfosj" + newsType + "&startnum="
				+ pageIndex + "&newscount=" + this.pageSize;
		String cacheKey = url + newsType;

		try {
			HashMap map;
			int newsStatus;
			int isBaoming;
			// A non-null cached string is used as is; only null leads to a fetch, whose reply is
			// then written to the cache.
			String source = NewsCache.read(cacheKey, networkType);
			if (source == null) {
				source = HttpUtil.fetchString(url, params);
				NewsCache.write(source, cacheKey);
			}

			JSONObject json = new JSONObject(source);

			// newslist is read only when totalnum is above zero; a positive total with an empty
			// array still returns 0.
			if (json.getInt("totalnum") > 0) {
				JSONArray newsArray = json.getJSONArray("newslist");

				for (int i = 0; i < newsArray.length(); ++i) {
					JSONObject item = (JSONObject) newsArray.opt(i);
					String cf = item.getString("cf"); // 以|分隔：新闻状态、是否报名、会议日程、报名地址
					// The split is on a literal '|', and indices 0 to 3 are read. Example:
					// "1|0|a|b" gives status 1, isBaoming 0, schedule "a", signup "b". The limit
					// -1 keeps trailing empty fields, so "1|0||" gives an empty schedule and signup.
					parts = cf.split("[|]", -1);

					// 新闻状态
					newsStatus = NetworkHelper.parseIntOrZero(parts[0]);
					// 是否报名
					isBaoming = NetworkHelper.parseIntOrZero(parts[1]);

					// A cf with fewer than four fields throws when a missing index is read, so the
					// method returns 3 with the earlier items kept.
					map = new HashMap();
					map.put("nid", item.getString("id"));
					// Both the status and the signup flag become icons through getStatusIcon.
					map.put("meetinglist_item_pic", getStatusIcon(newsStatus));
					map.put("meetinglist_item_title", item.getString("title"));
					map.put("meetinglist_item_ptime",
							item.getString("abstractcontent"));
					map.put("meetinglist_item_Location",
							item.getString("origin"));
					map.put("meetinglist_item_held", getStatusIcon(isBaoming));
					// The raw flag is stored next to its icon under its own key.
					map.put("meeting_IsBaoming", isBaoming);

					map.put("meetinglist_url_richeng", parts[2]);// 会议日程
					map.put("meetinglist_url_baoming", parts[3]);// 报名

					newsList.add(map);
				}

				status = 0;
			} else {
				// An empty later page returns 2, so it can be told apart from a first load with no
				// data (1).
				if (!isFirstLoad) {
					status = 2;
				} else {
					status = 1;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			status = 3;
		}

		return status;
	}

	// 判断项目状态并设置其对应的图标
	private static int getStatusIcon(int status) {
		// Values other than 0 to 6 and 10 to 12 return 0 instead of a drawable id.
		int iconId = 0;

		switch (status) {
		case 0:
			iconId = R.drawable.meeting_status_0;
			break;
		case 1:
			iconId = R.drawable.meeting_status_1;
			break;
		case 2:
			iconId = R.drawable.meeting_status_2;
			break;
		case 3:
			iconId = R.drawable.meeting_status_3;
			break;
		case 4:
			iconId = R.drawable.meeting_status_4;
			break;
		case 5:
			iconId = R.drawable.meeting_status_5;
			break;
		case 6:
			iconId = R.drawable.meeting_status_6;
			break;
		case 10:
			iconId = R.drawable.meeting_status_10;
			break;
		case 11:
			iconId = R.drawable.meeting_status_11;
			break;
		case 12:
			iconId = R.drawable.meeting_status_12;
			break;
		}

		return iconId;
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only the positive button gets an exit listener; the negative one gets a listener of its
		// own class.
		builder.setMessage("您确认退出吗？")
				.setPositiveButton("确定", new MeetingExitListener(this))
				.setNegativeButton("返回", new MeetingNoOpDialogListener())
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
			// The update thread starts only when NetworkHelper.isNetworkAvailable returns 3; any other value
			// shows a toast.
			if (NetworkHelper.isNetworkAvailable(TabMeetingActivity.this) == 3) {
				new MeetingNetworkThread(this).start();
			} else {
				Toast.makeText(TabMeetingActivity.this, R.string.alert_dialog_four, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.menu_suggest:
			// 当建议应用菜单选项被选中时
			Intent intent = new Intent(TabMeetingActivity.this,	MenuSuggestActivity.class);
			startActivity(intent);
			break;

		case R.id.menu_exit:
			// 当退出菜单被选中时
			onBackPressed();

			break;

		}

		// Returns true for every item, including ids not in the switch.
		return true;
	}

}
