/*
 * Switches the apply page between two sets of labels when the radio choice changes. The first
 * radio shows the normal item texts and the computer rules; the second shows the premium texts and
 * the online-user rules. Any other id changes nothing. Each row's column 1 text goes to the view
 * whose id is a fixed base plus the row index.
 */
package gov.mirilix.autoinfo_news.activity;

import android.text.Html;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 
 * MoreApplyCheckedListener.java.
 * 
 * <p>
 * 更多-申请页面关注类别切换处理；
 * 
 */
final class MoreApplyCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private MoreApplyActivity activity;

	MoreApplyCheckedListener(final MoreApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// 根据不同的请求类型修改显示的内容
		if (checkedId == activity.firstRadio.getId()) {
			// News labels use ids 201400 plus the index, so index 3 is 201403. Each id must exist,
			// or findViewById returns null and setText throws. With more than 12 news items, the
			// ids would run into the 201412 range.
			for (int pos = 0; pos < activity.autoNewsItems.length; pos++) {
				((TextView) activity.findViewById(201400 + pos))
						.setText(activity.autoNewsItems[pos][1]);
			}
			for (int type = 0; type < activity.vehicleTypeItems.length; type++) {
				((TextView) activity.findViewById(201412 + type))
						.setText(activity.vehicleTypeItems[type][1]);

			}
			activity.ruleView.setText(Html.fromHtml(activity.computerRules));
		} else if (checkedId == activity.secondRadio.getId()) {
			// The loop bound comes from the normal arrays, so each premium array must be at least
			// as long as its normal array.
			for (int pos = 0; pos < activity.autoNewsItems.length; pos++) {
				((TextView) activity.findViewById(201400 + pos))
						.setText(activity.autoNewsItemsPremium[pos][1]);
			}
			for (int type = 0; type < activity.vehicleTypeItems.length; type++) {
				((TextView) activity.findViewById(201412 + type))
						.setText(activity.vehicleTypeItemsPremium[type][1]);

			}
			activity.ruleView.setText(Html.fromHtml(activity.onlineUserRules));
		}
	}
}
