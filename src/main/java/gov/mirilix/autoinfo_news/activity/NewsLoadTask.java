/*
 * Loads one page of news for a tab in the background and merges it into newsList. onPreExecute
 * hides the list and shows the loading text. doInBackground calls loadNews into a private page
 * list. onPostExecute toasts codes 1 to 3, replaces or extends newsList, and puts back the
 * pull-down hint text.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

final class NewsLoadTask extends AsyncTask<Object, Integer, Integer> {

	private TabNewsActivity activity;
	/**
	 * Written only in doInBackground and read only in onPostExecute, so newsList is changed only
	 * on the main thread.
	 */
	private ArrayList page = new ArrayList();
	private Boolean refresh;

	NewsLoadTask(TabNewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.listView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingText.setText(R.string.news_loading);
	}

	@Override
	protected final Integer doInBackground(Object... params) {
		// params must be Integer, Integer, Boolean in this order. The rows are read into the task's
		// own list here, off the main thread; onPostExecute moves them into newsList.
		refresh = (Boolean) params[2];
		int code = activity.loadNews((Integer) params[0], page, (Integer) params[1], refresh);
		return code;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		// Codes other than 1, 2 and 3, such as 0, pass silently.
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
			default: {
				break;
			}
		}
		// With refresh false the page is appended. For example, a footer load from offset 20 adds
		// its rows after the 20 already shown.
		if (refresh)
			activity.newsList.clear();
		// The rows are merged whatever the result code; if the refresh flag was set, the old rows
		// are gone even after an error.
		activity.newsList.addAll(page);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingText.setText(R.string.news_pull_down_to_refresh_text);
	}
}
