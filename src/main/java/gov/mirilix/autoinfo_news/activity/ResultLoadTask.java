package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Load task for GonggaoResultListActivity. Its params are the start offset and the clear flag,
 * passed to loadResults with a list of the task's own, whose rows onPostExecute moves into
 * resultList.
 */
final class ResultLoadTask extends AsyncTask<Object, Integer, Integer> {

	private GonggaoResultListActivity activity;
	/**
	 * Holds the rows of this run only. loadResults fills it on the worker thread, and
	 * onPostExecute reads it on the UI thread, which AsyncTask runs after doInBackground returns.
	 * An AsyncTask runs only once, so each load needs a new task.
	 */
	private ArrayList page = new ArrayList();
	private Boolean clear;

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
		clear = (Boolean) params[1];
		return activity.loadResults(page, (Integer) params[0], clear);
	}

	@Override
	protected final void onPostExecute(Integer result) {
		// Codes 1 to 3 each show a toast and any other code shows none. Whatever rows page holds
		// are merged afterwards in every case.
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
		// With clear true the fetched page replaces the list, as a reload does. With false it is
		// appended, as the more button does with the current size as offset.
		if (clear)
			activity.resultList.clear();
		activity.resultList.addAll(page);
		activity.resultAdapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
