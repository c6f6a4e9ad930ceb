/*
 * Feedback screen that shows fixed version and contact text, rendered from HTML strings, under a
 * title, with a back button handled by a listener in this package.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

public class MenuSuggestActivity extends InstrumentedActivity {
	
	/**
	 * Parsed by Html.fromHtml in onCreate, where <br/> breaks lines inside a paragraph.
	 */
	private String versionHtml = "<P>版本：1.13　大小：3.76M<br/>" +
			"发布日期：2014.6.29<br/>For Android 2.1及更高</P>";
	private String feedbackHtml = "<P>尊敬的用户：您好！</P>" +
			"<P>　　感谢您长期以来支持示例门户手机客户端——《AutoInfo手机报》，如果您有任何意见或建议，请您及时联系我们，您的建议就是我们前进的方向！</P>" +
			"<P>　联系人：王　明<br/>" +
			"　电　话：000-00000000-0000<br/>" +
			"　E-Mail：feedback@info.example</P>";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the contentTitle, versionInfo, feedbackInfo and finish views,
		// because each lookup result is used without a null check.
		setContentView(R.layout.more_feedback);
		
		// title decorated
		String contentName = "意见反馈";
		((TextView) findViewById(R.id.contentTitle)).setText(contentName);
		
		// rich format text attached
		((TextView) findViewById(R.id.versionInfo)).setText(Html.fromHtml(versionHtml));
		((TextView) findViewById(R.id.feedbackInfo)).setText(Html.fromHtml(feedbackHtml));
		
		// finish button comes into being
		((Button) findViewById(R.id.finish)).setOnClickListener(new MenuSuggestFinishListener(this));
	}
}
