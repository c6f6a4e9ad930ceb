/*
 * Opens a notice's content page when a result row is tapped. The page gets the whole loaded list
 * under "resultDate" and the tapped row's position, not a single row.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {

	private GonggaoResultListActivity activity;

	ResultItemClickListener(GonggaoResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GonggaoResultContentActivity.class);
		intent.putExtra("resultDate", activity.resultList);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
