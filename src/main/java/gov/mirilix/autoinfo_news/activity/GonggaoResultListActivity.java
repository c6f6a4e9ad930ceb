/*
 * Runs a paged announcement search and lists the results. onCreate URL-encodes the search terms
 * from the intent and builds a list with an alternating-row adapter and a "more" footer. It then
 * starts a ResultLoadTask with a start of 0 and a clear flag of true. loadResults does the
 * blocking fetch and JSON parse for one batch. It appends one map per row to the given list and
 * numbers the rows with pageNum. It returns a status code: 0 when rows arrived, 1 when a fresh
 * search found nothing, 2 when a "more" request found nothing, and 3 on any exception.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.custom.AlternateRowAdapter;
import gov.mirilix.autoinfo_news.service.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * GonggaoResultListActivity.java.
 * 
 * <p>
 * 汽车公告-查询结果页面；<br>
 * 结果明细列表页面；
 * 
 */
public class GonggaoResultListActivity extends InstrumentedActivity {
    // 公告类型
	private String type;
	/**
	 * These hold URL-encoded values. A missing extra makes encode throw a NullPointerException,
	 * which the catch below does not handle.
	 */
	private String companyName;
	private String productModel;
	private String batchNo;
	// 查询结果数据集
	ArrayList resultList;
	AlternateRowAdapter resultAdapter;
	ListView listView;
	private LayoutInflater inflater;
	// 加载更多按钮 
	Button moreButton;
	// 加载显示控件
	RelativeLayout loadingLayout;
	// 数据查询线程
	ResultLoadTask loadTask;
	// 已加载的数据条数(序号)
	private int pageNum;
	// 每次查询的数据条数
	private int pageSize = 20;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示界面
		setContentView(R.layout.gonggao_list);
		Bundle extras = getIntent().getExtras();
		try {
			// The typed values are URL-encoded because they go into the query string.
			companyName = URLEncoder.encode(extras.getString("companyName"), "utf-8");
			productModel = URLEncoder.encode(extras.getString("cpxh"), "utf-8");
			batchNo = URLEncoder.encode(extras.getString("pc"), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Unlike the three terms above, the type goes into the query string unencoded.
		type = extras.getString("lb");
		inflater = getLayoutInflater();
		//设置查询结果列表
		resultList = new ArrayList();
		listView = (ListView) findViewById(R.id.result_list);
		loadingLayout = (RelativeLayout)findViewById(R.id.dataLoading);
		// The four keys map in order to the four row view ids; for example, the running row number
		// under "gonggao_item_xh" goes to infoItemPos.
		resultAdapter = new AlternateRowAdapter(this,
					resultList, new String[] { "gonggao_item_xh",
						   "gonggao_item_pc","gonggao_item_cpxh","gonggao_item_ggh"},
					new int[] { R.id.infoItemPos, R.id.infoItemTitle,
							R.id.infoItemNum, R.id.infoItemDate });
		//增加"更多”按钮
		View footerView = inflater.inflate(R.layout.cars_more_btn, null);
		// The footer is added before setAdapter, because older Android versions reject footers
		// added after an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(resultAdapter);
		//增加"更多”按钮事件处理
		moreButton = (Button)findViewById(R.id.threeBtn);
		moreButton.setOnClickListener(new ListMoreListener(this));
		// 结果列表项事件处理
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		// 返回按钮事件处理
		((Button) findViewById(R.id.back))
				.setOnClickListener(new ResultListBackListener(this));
		// 启动数据查询
		loadTask = new ResultLoadTask(this);
		// The first load starts at offset 0 and clears any previous rows.
		loadTask.execute(0,true);
	}

	/**
	 * Makes a blocking network call, so it belongs off the main thread. The page parameter is sent
	 * as startnum.
	 */
	final int loadResults(final List list, final int page, final Boolean clear) {
		// Clearing also resets pageNum, so row numbers restart at 1. A null clear fails when it is
		// unboxed.
		if (clear) {
			list.clear();
			pageNum = 0;
		}
		String url = NetworkHelper.getEndpointUrl("2");
		// With page 20, the query begins "&startnum=20&newscount=20&qymc=" and is followed by the
		// encoded terms.
		String params = "&startnum=" + page + "&newscount=" + pageSize + "&qymc=" + companyName + "&cpxh=" + productModel +
								"&pc=" + batchNo + "&lb=" + type;
		try {
			String result = HttpUtil.fetchString(url, params);
			JSONObject resultObject = new JSONObject(result);
			int countNum = resultObject.getInt("totalnum");
			// When totalnum is positive but newslist is empty, the method still returns 0 and adds
			// no rows.
			if (countNum > 0) {
				JSONArray newsList = resultObject.getJSONArray("newslist");
				for (int i = 0; i < newsList.length(); i++) {
					// pageNum keeps counting across "more" loads: the first batch is numbered 1 to
					// 20, the next 21 to 40.
					pageNum ++;
					// A non-object element throws a ClassCastException, which the catch turns into
					// 3.
					JSONObject news = (JSONObject) newsList.opt(i);
					final HashMap map = new HashMap();
					map.put("gonggao_item_xh", pageNum);
					map.put("gonggao_item_pc", news.getString("pubtime"));
					map.put("gonggao_item_cpxh", news.getString("bz"));
					map.put("gonggao_item_ggh", news.getString("title"));
					// The server's "url" and "channelcode" fields are stored under the scqy and
					// imgurl keys that the detail page reads.
					map.put("gonggao_item_scqy", news.getString("url"));
					map.put("gonggao_item_imgurl", news.getString("channelcode"));
					list.add(map);
				}
				return 0;
			} else {
				// An empty result is reported as 1 for a new search and 2 for a "more" request, so
				// the caller can tell the two apart.
				if(clear){
					return 1;
				}else {
					return 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
	}
}
