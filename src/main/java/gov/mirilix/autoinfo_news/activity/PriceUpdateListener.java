/*
 * Recomputes the price summary in MoreApplyActivity on each click. It reads the checked plan, the
 * selected column count and the two base totals from the activity. The default plan prices from
 * totalLowPrice and the VIP plan from totalHighPrice, and the count picks the discount tier. When
 * neither plan button is checked, the text is left unchanged.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

import gov.mirilix.autoinfo_news.R;

final class PriceUpdateListener implements View.OnClickListener {
	private MoreApplyActivity activity;
	
	PriceUpdateListener(MoreApplyActivity activity) {
		this.activity = activity;
	}

	 @Override
	public final void onClick(View v) {
		// discount tiers by number of selected columns: 4-5 -> 95%, 6-7 -> 85%, 8+ -> 75%
		if (activity.planGroup.getCheckedRadioButtonId() == R.id.applyDefaultRB) {
			// Fewer than 4 columns gets no discount; for example, 3 columns at 1000 show only the
			// total.
			if (activity.selectedCount < 4) {
				double totalPrice = activity.totalLowPrice;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + "\n总费用为：￥" + totalPrice);
			} else if (activity.selectedCount > 3 && activity.selectedCount < 6) {
				// For example, 5 columns at 1000 show 1000, then 950 after the discount; the value
				// is a double, so it is shown with a decimal part.
				double totalPrice = activity.totalLowPrice*0.95;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + 
					"\n总费用为：￥" + activity.totalLowPrice + "\n95折优惠后为：￥" + totalPrice);
			} else if (activity.selectedCount > 5 && activity.selectedCount < 8) {
				double totalPrice = activity.totalLowPrice*0.85;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" +
						"\n总费用为：￥" + activity.totalLowPrice + "\n85折优惠后为：￥" + totalPrice);
			} else {
				// The else branch covers 8 or more columns; for example, 8 at 1000 gives 750.0.
				double totalPrice = activity.totalLowPrice*0.75;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + 
						"\n总费用为：￥" + activity.totalLowPrice + "\n75折优惠后为：￥" + totalPrice);
			}
		} else if (activity.planGroup.getCheckedRadioButtonId() == R.id.applyVIPRB) {
			// The VIP branch repeats the same tiers on totalHighPrice; for example, 9 columns at
			// 2000 give 1500.0.
			if (activity.selectedCount < 4) {
				double totalPrice = activity.totalHighPrice;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + "\n总费用为：￥" + totalPrice);
			} else if (activity.selectedCount > 3 && activity.selectedCount < 6) {
				double totalPrice = activity.totalHighPrice*0.95;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + 
					"\n总费用为：￥" + activity.totalHighPrice + "\n95折优惠后为：￥" + totalPrice);
			} else if (activity.selectedCount > 5 && activity.selectedCount < 8) {
				double totalPrice = activity.totalHighPrice*0.85;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" +
						"\n总费用为：￥" + activity.totalHighPrice + "\n85折优惠后为：￥" + totalPrice);
			} else {
				double totalPrice = activity.totalHighPrice*0.75;
				activity.totalPriceView.setText("您选择了" + activity.selectedCount + "项信息网栏目。" + 
						"\n总费用为：￥" + activity.totalHighPrice + "\n75折优惠后为：￥" + totalPrice);
			}
		}
	}

}
