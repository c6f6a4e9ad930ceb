/*
 * Opens MoreWeeklyQblistActivity for a tapped weekly item, passing the activity's whole newsList
 * as "newsDate" and the tapped position, unless the stored network type is 0.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class WeeklyItemClickListener implements AdapterView.OnItemClickListener {
	private MoreWeeklyActivity activity;

	WeeklyItemClickListener(MoreWeeklyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// Uses the networkType from the latest check. If it is 0, the detail screen is not opened.
		if (activity.networkType == 0) {
			Toast.makeText(activity, R.string.alert_dialog_four,
					Toast.LENGTH_LONG).show();
		} else {

			Intent intent = new Intent();
			intent.setClass(activity, MoreWeeklyQblistActivity.class);
			Bundle bundle = new Bundle();
			// 将符合条件的数据放入Intent并进行传递
			bundle.putSerializable("newsDate", activity.newsList);
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}

}
