package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Params are category, start offset and refresh flag, forwarded to loadPage along with a list of
 * the task's own, whose rows onPostExecute moves into newsItems.
 */
final class TabWeeklyLoadTask extends AsyncTask {
	private TabWeeklyActivity activity;
	private ArrayList page = new ArrayList();
	private Boolean refresh;

	@Override
	protected final void onPreExecute() {
		// The refresh button is hidden and the progress bar shown while loading.
		activity.listView.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.moreButton.setText(R.string.news_loading);// 正在加载的提示文字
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
		// The adapter's list changes only here, on the main thread, for every result code; a
		// refresh empties it even when it fails.
		if (refresh)
			activity.newsItems.clear();
		activity.newsItems.addAll(page);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		activity.moreButton.setText(R.string.tabmore);
	}

	TabWeeklyLoadTask(TabWeeklyActivity activity) {
		this.activity = activity;

	}

	protected final Object doInBackground(Object[] params) {
		refresh = (Boolean) params[2];
		return activity.loadPage((Integer) params[0], page,
				(Integer) params[1], refresh);
	}

}
