/*
 * Shows the detail of one announcement picked from a search result list. The intent carries the
 * serialized list and an index, and onCreate fills four text views from that entry. The image view
 * first shows a placeholder, then an ImageDownloadThread is started with the view and the image
 * address. The handler field is built when the activity is constructed, so it is bound to the main
 * thread's looper.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * GonggaoResultContentActivity.java.
 * 
 * <p>
 * 汽车公告-查询结果页面；<br>
 * 公告内容明细页面；
 * 
 */
public class GonggaoResultContentActivity extends InstrumentedActivity {
	// 所选公告数据集
	private ArrayList resultData;
	// 所选公告在列表中的索引
	private int position;
	//公告图片地址
	private String imageUrl;
	// 图片显示区
	private ImageView image;
	// 手机屏幕宽度
	int screenWidth;
	// 公告图片宽度
	int imageWidth;
	
	Handler handler = new ImageLoadHandler();

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示界面
		setContentView(R.layout.gonggao_content);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Division binds tighter than the shift, so this is (screenWidth / 3) * 2. For example,
		// 1080 becomes 360 and then 720, and 1000 becomes 333 and then 666.
		imageWidth = screenWidth / 3 << 1;
		Bundle extras = getIntent().getExtras();
		//显示查询结果明细
		resultData = (ArrayList) extras.getSerializable("resultDate");
		position = extras.getInt("position");
		// The position must be inside the list, and each key read below must hold a non-null
		// value, because toString is called on it.
		final HashMap entry = (HashMap) resultData.get(position);
		TextView cp = (TextView) findViewById(R.id.cp_name);
		TextView xh = (TextView) findViewById(R.id.cp_id);
		TextView sqr = (TextView) findViewById(R.id.cp_sqr);
		TextView pc = (TextView) findViewById(R.id.cp_pc);
		cp.setText(entry.get("gonggao_item_scqy").toString());
		xh.setText(entry.get("gonggao_item_cpxh").toString());
		sqr.setText(entry.get("gonggao_item_ggh").toString());
		pc.setText(entry.get("gonggao_item_pc").toString());
		// In GonggaoResultListActivity this key holds the server's "channelcode" field.
		imageUrl = entry.get("gonggao_item_imgurl").toString();
		// 显示图片
		image = (ImageView) findViewById(R.id.gonggao_img);
		// The placeholder stays in place until the download thread supplies the image.
		image.setImageResource(R.drawable.no_image);
		// 返回按钮事件处理
		((Button) findViewById(R.id.back))
				.setOnClickListener(new ResultContentBackClickListener(this));
		//下载图片
	    new ImageDownloadThread(this,image,imageUrl).start();
	}
}
