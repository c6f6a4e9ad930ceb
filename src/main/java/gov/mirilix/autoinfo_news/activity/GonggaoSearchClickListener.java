/*
 * Search button of the notice query screen. It copies the three text fields into the activity,
 * then either warns that all are empty or opens GonggaoResultListActivity with them as extras.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class GonggaoSearchClickListener implements View.OnClickListener {

	private GonggaoActivity activity;

	GonggaoSearchClickListener(GonggaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.companyName = activity.titleInput.getText().toString();
		activity.productModel = activity.contentInput.getText().toString();
		activity.batchNo = activity.dateInput.getText().toString();

		// The search runs when any one field is non-empty. Nothing is trimmed, so a field holding
		// only spaces counts as input.
		if ("".equals(activity.companyName) && "".equals(activity.productModel) && "".equals(activity.batchNo)) {
			Toast.makeText(activity, R.string.gonggao_search_empty, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, GonggaoResultListActivity.class);
			intent.putExtra("companyName", activity.companyName);
			intent.putExtra("cpxh", activity.productModel);
			intent.putExtra("pc", activity.batchNo);
			// lb carries type, which GonggaoTypeCheckedListener sets to Z or D.
			intent.putExtra("lb", activity.type);
			activity.startActivity(intent);
		}
	}
}
