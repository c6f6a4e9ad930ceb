/*
 * Query form for vehicle announcements. onCreate finds the title, content and date inputs and the
 * two type radio buttons. It attaches a type-change listener, a search listener and a back
 * listener, and each of them receives this activity. The announcement type starts as "Z".
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

/**
 * 
 * GonggaoActivity.java.
 * 
 * <p>汽车公告-查询主页面；</p>
 * 
 */
public class GonggaoActivity extends InstrumentedActivity {
	
	/**
	 * The radio group whose changes go to GonggaoTypeCheckedListener.
	 */
	private RadioGroup typeGroup;
	RadioButton typeRadio, otherRadio;
	
	// 公告类型(默认Z)
	String type = "Z";
	/**
	 * Package-visible inputs, reachable by the listeners through the activity they hold.
	 */
	EditText titleInput;
	EditText contentInput;
	EditText dateInput;
	/**
	 * No code in this class assigns these three values.
	 */
	String companyName;
	String productModel;
	String batchNo;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示界面
		setContentView(R.layout.gonggao);
		titleInput = (EditText)findViewById(R.id.ggTitleEdit);
		contentInput = (EditText)findViewById(R.id.ggContentEdit);
		dateInput = (EditText)findViewById(R.id.ggDateEdit);
		typeGroup = (RadioGroup)findViewById(R.id.type);
		typeRadio = (RadioButton)findViewById(R.id.zhengche);
		otherRadio = (RadioButton)findViewById(R.id.lingbujian);
		// 类型切换事件处理
		typeGroup.setOnCheckedChangeListener(new GonggaoTypeCheckedListener(this)); 
		//查询按钮事件处理
		((Button)findViewById(R.id.btnSearch)).setOnClickListener(new GonggaoSearchClickListener(this));
		//返回按钮事件处理
		((Button)findViewById(R.id.back)).setOnClickListener(new GonggaoBackClickListener(this));
	}
}
