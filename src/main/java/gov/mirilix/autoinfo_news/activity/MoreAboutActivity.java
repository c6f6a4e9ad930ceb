/*
 * About screen that renders one fixed HTML string into a text view, with a back button whose
 * listener receives this activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

public class MoreAboutActivity extends InstrumentedActivity {
	/**
	 * Uses <P> and <Br> tags, which Html.fromHtml turns into paragraph and line breaks when the
	 * text is set below.
	 */
	private String aboutHtml = "<P align=left>　示例门户是在原国家经贸委、原机械工业部和中国汽车工业协会的领导和支持下，由示例机构具体负责建立的中国汽车行业专业的网络信息服务平台。</P>" +
			"<P align=left>　示例机构是直属于国务院国有资产监督管理委员会的国家级科研院所，因其公证、中立的行业地位，具有多项协助政府工作的职能，是汽车工业发展的智囊团。</P><P></P>" +
			"<P>　地址：示例市示例区示例路1号</P>" +
			"<P>　邮编：000000</P>" +
			"<P>　电话：(000) 00000001、0002、0003<Br>" +
			"　　　　(000) 00000004、0005、0006</P>" +
			"<P>　传真：(000) 00000007</P>" +
			"<P>　网址：http://www.info.example</P>" +
			"<P>　问题反馈：(000) 00000000-0000";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		
		// the html string is rich-format capable
		((TextView) findViewById(R.id.aboutText)).setText(Html.fromHtml(aboutHtml));
		((Button) findViewById(R.id.aboutFinish)).setOnClickListener(new MoreAboutFinishListener(this));
	}
}
