package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

/**
 * Load task for GonggaoResultListActivity. Its params are the start offset and the clear flag,
 * passed to loadResults with resultList.
 */
final class ResultLoadTask extends AsyncTask<Object, Integer, Integer> {

	private GonggaoResultListActivity activity;

	ResultLoadTask(GonggaoResultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.listView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected final Integer doInBackground(Object... params) {
		return activity.loadResults(activity.resultList, (Integer) params[0], (Boolean) params[1]);
	}

	@Override
	protected final void onPostExecute(Integer result) {
		switch (result) {
			case 1: {
				Toast.makeText(activity, R.string.err_no_content, Toast.LENGTH_LONG).show();
				break;
			}
			case 2: {
				Toast.makeText(activity, R.string.info_no_more_news, Toast.LENGTH_LONG).show();
				break;
			}
			case 3: {
				Toast.makeText(activity, R.string.exception_data, Toast.LENGTH_LONG).show();
				break;
			}
		}
		activity.resultAdapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
