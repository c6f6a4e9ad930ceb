package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Loads a page for MoreWeeklyActivity. The list is hidden and the loading views are shown until
 * the result arrives. The rows are read into a list of the task's own
 * and moved into newsList on the main thread.
 */
final class WeeklyLoadTask extends AsyncTask {
	private MoreWeeklyActivity activity;
	private ArrayList page = new ArrayList();
	private Boolean refresh;

	@Override
	protected final void onPreExecute() {
		activity.listView.setVisibility(View.GONE);
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onPostExecute(Object result) {
		switch((Integer) result){
		case 0:
			break;
		case 1:
			Toast.makeText(activity, R.string.info_no_more_news,Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity, R.string.err_no_content,Toast.LENGTH_LONG).show();	
			break;
		case 3:
			Toast.makeText(activity, R.string.exception_data,Toast.LENGTH_LONG).show();	
		}
		// Runs for every result code, so the views are restored even after an error.
		if (refresh)
			activity.newsList.clear();
		activity.newsList.addAll(page);
		activity.listAdapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingBar.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.GONE);
	}

	WeeklyLoadTask(MoreWeeklyActivity activity) {
		this.activity = activity;

	}

	protected final Object doInBackground(Object[] params) {
		refresh = (Boolean) params[2];
		return activity.loadNews((Integer) params[0], page,
				(Integer) params[1], refresh);
	}

}
