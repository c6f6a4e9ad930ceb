/*
 * Shows one news item at a time in a ViewFlipper, starting at the position passed in the launching
 * intent, and steps through the list with showNextPage and showPreviousPage. Pages are built one
 * at a time by addNewsPage. It inflates a page, fills the title and source from the item's map,
 * puts the page at the front or the end of the flipper, and starts NewsLoadThread to get the body.
 * fetchContentItems requests the body for one nid and turns the JSON array into type/value maps.
 * currentIndex, loadedPosition and newsId tie these steps together and must be set before
 * addNewsPage runs.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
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
 * 新闻内容页面
 */
public class NewsContentActivity extends InstrumentedActivity {
	
	/**
	 * Items are HashMaps from the "newsDate" extra; addNewsPage reads their nid,
	 * newslist_item_title, newslist_item_source and newslist_item_ptime keys.
	 */
	ArrayList newsList;
	int currentIndex=0;

	ViewFlipper flipper;
    
    View pageView;
    CustomTextView contentText;
    
    ZoomControls zoomControls;
    
    float textSize;
    float downX;
    int screenWidth;
    float suitableSize;
    
    ProgressBar progressBar;
    
    String newsId;
    /**
     * Index in newsList of the flipper's first page. Child k of the flipper holds item
     * loadedPosition + k, because earlier items are put in front and later ones are added at the
     * end.
     */
    int loadedPosition;

    /*设置默认字体缩放倍数*/
    static float zoomScale=1;

    Handler handler = new NewsContentHandler(this);

    private LayoutInflater inflater;
	
    
    /****************************方法 重载*****************************/
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_content);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth= dm.widthPixels;
    	
        // 接收传入的数据
        Bundle bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen needs a bundle
        // to start.
        String contentName= bundle.getString("contentName");
        TextView titleText=(TextView)findViewById(R.id.more_top_title);
        titleText.setText(contentName);
        
        newsList=(ArrayList) bundle.getSerializable("newsDate");
        currentIndex=bundle.getInt("position");
        // Only one page exists at this point, so the loaded range starts and ends at currentIndex.
        loadedPosition=currentIndex;
        
        // Must run after currentIndex and loadedPosition are set, because it reads both to choose
        // the item and the insert position.
        addNewsPage();
        
        /* 取消 */
        Button cancelButton= (Button) findViewById(R.id.top_cancel);
        cancelButton.setOnClickListener(new NewsContentBackListener(this));
        

        /***缩放控件***/
        zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
        // Zoom out starts disabled while zoom in stays enabled.
        zoomControls.setIsZoomOutEnabled(false);
        
        zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this));
        zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this));
    }
    
    /* 切换到下一条新闻，尚未加载的页面先加入翻页控件 */
    static void showNextPage(NewsContentActivity activity) {
    	// Example: with 5 items, index 4 is the last one, so asking for the next page from 4 only
    	// shows the last_news toast.
    	if (activity.currentIndex < activity.newsList.size() - 1) {
    		activity.flipper.setInAnimation(activity, R.anim.push_down_in);
    		activity.flipper.setOutAnimation(activity, R.anim.push_down_out);
    		activity.currentIndex++;
    		// A page is appended only when currentIndex is past the last loaded item.
    		if (activity.currentIndex - activity.loadedPosition >= activity.flipper.getChildCount()) {
    			// Example: loadedPosition 2 with 3 pages holds items 2 to 4. Moving to 5 gives 5 -
    			// 2 = 3 >= 3, so page 5 is added at the end before showNext.
    			activity.addNewsPage();
    		}
    		activity.flipper.showNext();
    	} else {
    		Toast.makeText(activity, R.string.last_news, Toast.LENGTH_SHORT).show();
    	}
    }
    
    /* 切换到上一条新闻，位于已加载范围之前时先加载该页 */
    static void showPreviousPage(NewsContentActivity activity) {
    	if (activity.currentIndex > 0) {
    		activity.currentIndex--;
    		// loadedPosition must be lowered before addNewsPage, which then sees currentIndex -
    		// loadedPosition = 0 and puts the page in front. Example: going back from 3 to 2 with
    		// loadedPosition 3 makes it 2.
    		if (activity.loadedPosition > activity.currentIndex) {
    			activity.loadedPosition = activity.currentIndex;
    			activity.addNewsPage();
    		}
    		activity.flipper.setInAnimation(activity, R.anim.push_up_in);
    		activity.flipper.setOutAnimation(activity, R.anim.push_up_out);
    		// Runs after any insert, so the previous child is the page for the new currentIndex.
    		activity.flipper.showPrevious();
    	} else {
    		Toast.makeText(activity, R.string.first_news, Toast.LENGTH_SHORT).show();
    	}
    }
    
    
    /****************************工具 方法*****************************/

    final void addNewsPage(){
    	// Callers set currentIndex, and loadedPosition when going back, before this call.
    	HashMap map = (HashMap) newsList.get(currentIndex);
    	inflater = getLayoutInflater();
        pageView=inflater.inflate(R.layout.news_content_page,null);
        TextView tv_content = (TextView) pageView.findViewById(R.id.content_title);
        tv_content.setText((String) map.get("newslist_item_title"));

        TextView tv_source = (TextView) pageView.findViewById(R.id.content_source);
        // A missing key is joined in as the text "null".
        tv_source.setText("来源："+(String) map.get("newslist_item_source")+"　　"+(String) map.get("newslist_item_ptime"));
        
        // The body load started below uses this id.
        newsId=(String) map.get("nid");
    	
    	flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        // An earlier item's page goes in front of the flipper's pages, any other at the end.
        flipper.addView(pageView, currentIndex - loadedPosition < flipper.getChildCount() ? 0 : -1);
        
        // Only the newest page's text view is kept in this field.
        contentText = (CustomTextView)pageView.findViewById(R.id.content_text);

        contentText.setOnTouchListener(new SwipeTouchListener(this));
        
        // Started last, once newsId is set for this page; the thread keeps it and currentIndex.
        new NewsLoadThread(this).start();
    }
    
    //解析内容
    final ArrayList fetchContentItems(String nid) {
    	HashMap map;
    	String type="";
    	String value="";

    	ArrayList list = new ArrayList();
    	
    	// Endpoint "4" takes the item id as its only parameter.
    	String url = NetworkHelper.getEndpointUrl ("4");

    	String params = "nid=" + nid;
    	try {
    		String source = HttpUtil.fetchString(url, params);
    		// A null or empty reply gives a toast and an empty list.
    		if (source == null || "".equals(source)){
    			// This runs on the load thread, so the toast is shown from the main thread.
    			runOnUiThread(() -> Toast.makeText(NewsContentActivity.this, R.string.exception_data, Toast.LENGTH_LONG).show());
    		} else {
    			
    			JSONArray contentArray = new JSONArray (source);
            	
            	for (int i = 0; i < contentArray.length (); ++i) {
            		// Each element must be an object with string fields type and value. A missing
            		// key or another type throws, and the catch returns the entries collected so
            		// far.
            		JSONObject json = (JSONObject) contentArray.opt (i);
                	map = new HashMap();
                	type = (String) json.get("type");
                	value = (String) json.get("value");
                	map.put("type", type);
                	map.put("value", value);
                	list.add(map);
            	}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

    	// Never null; it is empty when nothing was parsed.
    	return list;
    }
    
}
