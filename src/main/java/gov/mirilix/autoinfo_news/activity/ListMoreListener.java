package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class ListMoreListener implements View.OnClickListener {

	private GonggaoResultListActivity activity;

	ListMoreListener(GonggaoResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The next page starts after the rows already listed.
		activity.loadTask = new ResultLoadTask(activity);
		activity.loadTask.execute(activity.resultList.size(), false);
	}
}
