/*
 * Shows the detail page of one news item picked from a list. The launching intent carries the
 * whole list as a serialized list of maps plus the index of the chosen entry, and onCreate reads
 * that entry's title, source and image address. The image is handed to an ImageLoader that belongs
 * to this page alone and is stopped in onDestroy. The zoom and back buttons get listener objects
 * that receive this activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.service.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * DataContentActivity.java.
 * 
 * <p>
 * 汽车之声-最新资讯信息页面；<br>
 * 信息内容明细页面；
 * 
 */
public class DataContentActivity extends InstrumentedActivity {
	// 所选新闻数据集
	private ArrayList newsData;
	// 所选新闻在列表中的索引
	private int position;
	// 新闻图片地址
	private String imageUrl;
	// 图片显示区
	ImageView image;
	// 图片缩放
	float scale = 1f;
	// 图片加载
	ImageLoader imageLoader;
	// 图片放大缩小按钮
	ZoomControls zoomControls;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示界面
		setContentView(R.layout.data_content);
		// The intent is expected to carry "contentName", "newsDate" and "position"; a missing
		// bundle or list fails here with a NullPointerException.
		final Bundle extras = getIntent().getExtras();
		// 显示新闻类型标题
		((TextView) findViewById(R.id.t_news_type_name)).setText(extras
				.getString("contentName"));
		// 显示所选新闻的标题、发布时间和来源
		newsData = (ArrayList) extras.getSerializable("newsDate");
		position = extras.getInt("position");
		// The position must lie inside the list, or get throws IndexOutOfBoundsException. Each key
		// read below must hold a non-null value, because toString is called on it.
		final HashMap entry = (HashMap) newsData.get(position);
		((TextView) findViewById(R.id.news_title)).setText(entry.get(
				"newslist_item_title").toString());
		((TextView) findViewById(R.id.pubtime)).setText(entry.get(
				"newslist_item_source").toString());
		// The pubtime view above is filled from the entry's source value.
		imageUrl = entry.get("date_image_url").toString();
		// 显示图片
		image = (ImageView) findViewById(R.id.news_image);
		// Each detail page creates its own loader, stopped in onDestroy.
		imageLoader = new ImageLoader();
		imageLoader.displayImage(image, imageUrl);
		// 缩放按钮事件处理
		zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
		zoomControls.setOnZoomInClickListener(new DataZoomInListener(this));
		zoomControls.setOnZoomOutClickListener(new DataZoomOutClickListener(
				this));
		// 返回按钮事件处理
		((Button) findViewById(R.id.back))
				.setOnClickListener(new DataBackClickListener(this));
	}

	/** The page's own loader thread ends with it. */
	protected void onDestroy() {
		// The loader is stopped before the superclass teardown, while the field is still set.
		imageLoader.stop();
		super.onDestroy();
	}
}
