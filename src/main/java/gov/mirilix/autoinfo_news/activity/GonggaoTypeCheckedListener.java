/*
 * Maps the radio choice on the notice screen to the one-letter type code that the search button
 * sends as lb.
 */
package gov.mirilix.autoinfo_news.activity;

import android.widget.RadioGroup;

final class GonggaoTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private GonggaoActivity activity;

	GonggaoTypeCheckedListener(GonggaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.typeRadio.getId() == checkedId) {
			activity.type = "Z";
		}
		// A checked id that matches neither radio leaves type unchanged.
		if (activity.otherRadio.getId() == checkedId) {
			activity.type = "D";
		}
	}
}
