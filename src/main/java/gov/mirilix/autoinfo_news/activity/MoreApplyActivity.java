/*
 * Builds a subscription-request form with two tables of checkbox rows, twelve auto-news columns
 * and then ten vehicle-type columns. Each checkbox's view id is the key to its yearly standard and
 * premium prices in two maps. A PriceToggleListener on every checkbox adds or removes that
 * column's two prices and adjusts the selection count in this activity's fields, so both sums stay
 * current whichever plan is chosen. The plan radio group, the calculate button and the back button
 * each get a listener object built with this activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.R;

import java.util.HashMap;

public class MoreApplyActivity extends InstrumentedActivity {
    /**
     * Running sums of the checked columns' standard and premium yearly prices; PriceToggleListener
     * updates both on every toggle, so each is ready whichever plan applies.
     */
    double totalLowPrice = 0, totalHighPrice = 0;
    /**
     * Number of checked columns, raised and lowered together with the two sums.
     */
    int selectedCount;
    /**
     * Display labels for the standard plan. The amounts actually added come from lowPrices, not
     * from this text, so row i's price text must match lowPrices[i].
     */
    String[][] autoNewsItems = {
		{" 汽车新技术", "　　(4500元/年)"},
		{" 专题分析", "　　(3000元/年)"},
		{" 新产品公告", "　　(3500元/年)"},
		{" 汽车统计信息", "　　(4500元/年)"},
		{" 摩托车统计信息", "　　(2000元/年)"},
		{" 政策法规", "　　(3000元/年)"},
		{" 预上市车型", "　　(3000元/年)"},
		{" 车市纵横", "　　(3000元/年)"},
		{" 公告资讯", "　　(7500元/年)"},
		{" 世界汽车工业", "　　(3500元/年)"},
		{" 科技文献", "　　(3000元/年)"},
		{" 研究报告", "　　(9500元/年)"}
	};//汽车新闻有12项咨询，12种报价;
  /**
   * Premium-plan labels in the same row order; each amount matches highPrices at the same index.
   */
  String[][] autoNewsItemsPremium = {
		{" 汽车新技术", "　　(6500元/年)"},
		{" 专题分析", "　　(4500元/年)"},
		{" 新产品公告", "　　(5000元/年)"},
		{" 汽车统计信息", "　　(6500元/年)"},
		{" 摩托车统计信息", "　　(3500元/年)"},
		{" 政策法规", "　　(4500元/年)"},
		{" 预上市车型", "　　(4500元/年)"},
		{" 车市纵横", "　　(4500元/年)"},
		{" 公告资讯", "　　(9000元/年)"},
		{" 世界汽车工业", "　　(5000元/年)"},
		{" 科技文献", "　　(6500元/年)"},
		{" 研究报告", "　　(14000元/年)"}
	};//汽车新闻有12项咨询，12种报价;
	/**
	 * Vehicle-type labels; the amounts added for row i come from lowPrices[i + 12].
	 */
	String[][] vehicleTypeItems = {
		{" 轿车", "　　(4000元/年)"},
		{" 多功能车", "　　(4000元/年)"},
		{" 客车", "　　(4000元/年)"},
		{" 载货汽车", "　　(4000元/年)"},
		{" 专用车", "　　(4000元/年)"},
		{" 零部件", "　　(3500元/年)"},
		{" 发动机", "　　(3500元/年)"},
		{" 新能源汽车　　", "　　(3500元/年)"},
		{" 摩托车", "　　(4500元/年)"},
		{" 综合", "　　(3500元/年)"}
	};//车型版块有10项咨询，10种报价;
  String[][] vehicleTypeItemsPremium = {
		{" 轿车", "　　(6000元/年)"},
		{" 多功能车", "　　(6000元/年)"},
		{" 客车", "　　(6000元/年)"},
		{" 载货汽车", "　　(6000元/年)"},
		{" 专用车", "　　(6000元/年)"},
		{" 零部件", "　　(5000元/年)"},
		{" 发动机", "　　(5000元/年)"},
		{" 新能源汽车　　", "　　(5000元/年)"},
		{" 摩托车", "　　(6500元/年)"},
		{" 综合", "　　(5000元/年)"}
	};//车型版块有10项咨询，10种报价;
	/**
	 * Keyed by checkbox view id (an autoboxed Integer) with Integer price values;
	 * PriceToggleListener casts each lookup back to Integer.
	 */
	HashMap lowPriceMap, highPriceMap;
	/**
	 * Twelve auto-news prices followed by ten vehicle-type prices, 22 entries in all; the order
	 * must mirror the label tables because the loops index by position.
	 */
	private int[] lowPrices = {4500, 3000, 3500, 4500, 2000, 3000, 3000 , 3000, 7500, 3500, 3000, 9500,//汽车新闻
		4000, 4000, 4000, 4000, 4000, 3500, 3500 , 3500, 4500, 3500,//车型版块
	};
	private int[] highPrices = {6500, 4500, 5000, 6500, 3500, 4500, 4500 , 4500, 9000, 5000, 6500, 14000,//汽车新闻
		6000, 6000, 6000, 6000, 6000, 5000, 5000 , 5000, 6500, 5000,//车型版块
	};
    /**
     * HTML rendered through Html.fromHtml; the two rule texts differ only in their first clause,
     * one counting concurrent online users and the other fixed computers.
     */
    String onlineUserRules = "<P>会员优惠方式：</P><P>　(1)报价只包含三位用户同时在线使用的费用，每超出一位乙方将收取协议总费用的10%作为附加费用；<Br>　(2)如果用户接收四项以上（含四项）服务，总价优惠5%。六项以上（含六项）服务，总价优惠15%。八项以上（含八项）服务，总价优惠25%；<Br>　(3)凡是用户接收两项以上（含两项）服务者，赠送按产品分类的第十项（综合类）服务。</P>";
	String computerRules = "<P>会员优惠方式：</P><P>　(1)报价只包含甲方固定两台计算机的使用费用，每超出一台计算机乙方将收取总报价的10%作为附加费用；<Br>　(2)如果用户接收四项以上（含四项）服务，总价优惠5%。六项以上（含六项）服务，总价优惠15%。八项以上（含八项）服务，总价优惠25%；<Br>　(3)凡是用户接收两项以上（含两项）服务者，赠送按产品分类的第十项（综合类）服务。</P>";
    TextView ruleView, totalPriceView;
	RadioButton firstRadio, secondRadio;
	RadioGroup planGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_applyfor);
        // Both maps must exist before the row loops below fill them.
        lowPriceMap = new HashMap();
        highPriceMap = new HashMap();

        TextView applyForTitle = (TextView) findViewById(R.id.more_applyforTitle);
        applyForTitle.setText(Html.fromHtml("<P>　欲申请加入星河资讯平台，请您选择您要订阅的栏目，以及您的联系方式，我们的客户经理将尽快与您联系！</P><P>请选择您需要的使用方式：</P>"));

        ruleView = (TextView) findViewById(R.id.more_applyfor_rule);
        // The computer-based rule text is what the screen starts with.
        ruleView.setText(Html.fromHtml(computerRules));

        TableLayout autoNewsTable = (TableLayout) findViewById(R.id.more_applyfor_autonewsTable);
        TableLayout vehicleTypeTable = (TableLayout) findViewById(R.id.more_applyfor_vehicletypeTable);

        CheckBox newsCheckBox = null;
        TextView newsTextView = null;

        for (int i = 0; i < autoNewsItems.length; i++) {
            TableRow row = new TableRow(this);
            newsCheckBox = new CheckBox(this);
            newsCheckBox.setText(autoNewsItems[i][0]);
            newsCheckBox.setTextColor(getResources().getColor(R.color.more_applyfor_weekly_title));
            newsCheckBox.setButtonDrawable(R.drawable.more_applyfor_item_uncheck_selector);
            // News checkbox ids run from 201300 to 201311 and vehicle ids start at 201312, so the
            // two ranges meet without overlapping and every id is a distinct map key.
            newsCheckBox.setId(201300 + i);

            lowPriceMap.put(newsCheckBox.getId(), lowPrices[i]);
			highPriceMap.put(newsCheckBox.getId(), highPrices[i]);

            // Each checkbox gets its own listener, but all of them update the same activity
            // fields.
            newsCheckBox.setOnCheckedChangeListener(new PriceToggleListener(this));

            newsTextView = new TextView(this);
            newsTextView.setText(autoNewsItems[i][1]);
            newsTextView.setTextColor(getResources().getColor(R.color.more_applyfor_weekly_title));
            // Label ids use the 2014xx range, which keeps them apart from the 2013xx checkbox ids.
            newsTextView.setId(201400 + i);
            row.addView(newsCheckBox);
            row.addView(newsTextView);
            autoNewsTable.addView(row);
        }

        CheckBox vehicleTypeCheckBox = null;
        TextView vehicleTypeTextView = null;

        for (int i = 0; i < vehicleTypeItems.length; i++) {
            TableRow row = new TableRow(this);
            vehicleTypeCheckBox = new CheckBox(this);
            vehicleTypeCheckBox.setText(vehicleTypeItems[i][0]);
            vehicleTypeCheckBox.setTextColor(getResources().getColor(R.color.more_applyfor_weekly_title));
            vehicleTypeCheckBox.setButtonDrawable(R.drawable.more_applyfor_item_uncheck_selector);
            // Continues the news id sequence: i = 0 gives 201312.
            vehicleTypeCheckBox.setId(201312 + i);

            // Offset by 12 past the news prices: i = 0 maps id 201312 to lowPrices[12] = 4000 and
            // highPrices[12] = 6000, which match the first vehicle-type labels.
            lowPriceMap.put(vehicleTypeCheckBox.getId(), lowPrices[i + 12]);
			highPriceMap.put(vehicleTypeCheckBox.getId(), highPrices[i + 12]);

            vehicleTypeCheckBox.setOnCheckedChangeListener(new PriceToggleListener(this));

            vehicleTypeTextView = new TextView(this);

            vehicleTypeTextView.setText(vehicleTypeItems[i][1]);
            vehicleTypeTextView.setTextColor(getResources().getColor(R.color.more_applyfor_weekly_title));
            vehicleTypeTextView.setId(201412 + i);
            row.addView(vehicleTypeCheckBox);
            row.addView(vehicleTypeTextView);
            vehicleTypeTable.addView(row);
        }

		planGroup = (RadioGroup) findViewById(R.id.more_applyfor_plan_selcet);
		firstRadio = (RadioButton) findViewById(R.id.applyDefaultRB);
		secondRadio = (RadioButton) findViewById(R.id.applyVIPRB);
		planGroup.setOnCheckedChangeListener(planChangeListener);

		totalPriceView = (TextView) findViewById(R.id.more_applyfor_prices);
        Button calculateButton = (Button) findViewById(R.id.more_applyfor_calculate);
        // The calculate and back buttons receive the activity itself, and their listener classes,
        // in this same package, can reach its package-private fields.
        calculateButton.setOnClickListener(new PriceUpdateListener(this));

        Button backButton = (Button) findViewById(R.id.more_applyform_back);

        backButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Field initializers run during construction, before onCreate, so the listener already exists
     * when onCreate registers it.
     */
    private RadioGroup.OnCheckedChangeListener planChangeListener = new MoreApplyCheckedListener(this);

}
