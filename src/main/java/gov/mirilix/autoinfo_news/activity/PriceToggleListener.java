/*
 * Keeps MoreApplyActivity's price sums and selection count in step with one checkbox. Checking
 * adds that checkbox's standard and premium prices, found by its view id, and unchecking subtracts
 * the same amounts.
 */
package gov.mirilix.autoinfo_news.activity;

import android.widget.CompoundButton;

final class PriceToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	PriceToggleListener(MoreApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			// An id missing from the maps makes this unbox null and throw.
			activity.totalLowPrice += (Integer) activity.lowPriceMap.get(button.getId());
			activity.totalHighPrice += (Integer) activity.highPriceMap.get((button.getId()));
			activity.selectedCount++;
		} else {
			activity.totalLowPrice -= (Integer) activity.lowPriceMap.get(button.getId());
			activity.totalHighPrice -= (Integer) activity.highPriceMap.get((button.getId()));
			activity.selectedCount--;
		}
	}

	private MoreApplyActivity activity;

}
