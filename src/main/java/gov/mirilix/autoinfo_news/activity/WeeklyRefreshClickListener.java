package gov.mirilix.autoinfo_news.activity;

import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class WeeklyRefreshClickListener implements View.OnClickListener {

	private MoreWeeklyActivity activity;

	WeeklyRefreshClickListener(MoreWeeklyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 如果网络不可用，则不启动刷新服务
		activity.networkType = NetworkHelper.getNetworkType(activity);
		// networkType keeps the result of getNetworkType. WeeklyItemClickListener reads the same
		// field, and 0 blocks both actions.
		if (activity.networkType == 0) {
			Toast.makeText(activity, R.string.alert_dialog_four,
					Toast.LENGTH_LONG).show();
		} else {

			// 重新加载数据
			activity.loadTask = new WeeklyLoadTask(activity);
			// Reloads from offset 0 with the first-load flag set to true.
			activity.loadTask.execute(activity.pageSize, 0, true);

		}
	}
}
