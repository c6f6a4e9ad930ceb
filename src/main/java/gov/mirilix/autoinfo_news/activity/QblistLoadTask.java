package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Load task for MoreWeeklyQblistActivity. Its params are page size, start offset and refresh flag,
 * passed to loadNews with a list of the task's own, whose rows onPostExecute moves into itemList.
 */
final class QblistLoadTask extends AsyncTask {
	private MoreWeeklyQblistActivity activity;
	private ArrayList page = new ArrayList();
	private Boolean refresh;

	@Override
	protected final void onPreExecute() {
		// The back button is hidden and the loading bar shown while loading.
		activity.lv.setVisibility(View.GONE);
		activity.backButton.setVisibility(View.GONE);
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.bottomButton.setText(R.string.news_loading);// 正在加载的提示文字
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
		// Runs for every result code, so the back button and footer text always come back. The
		// adapter's list changes only here, on the main thread.
		if (refresh)
			activity.itemList.clear();
		activity.itemList.addAll(page);
		activity.listAdapter.notifyDataSetChanged();
		activity.lv.setVisibility(View.VISIBLE);
		activity.backButton.setVisibility(View.VISIBLE);
		activity.loadingBar.setVisibility(View.GONE);
		activity.bottomButton.setText(R.string.tabmore);
	}

	QblistLoadTask(MoreWeeklyQblistActivity activity) {
		this.activity = activity;

	}

	protected final Object doInBackground(Object[] params) {
		refresh = (Boolean) params[2];
		return activity.loadNews((Integer) params[0], page,
				(Integer) params[1], refresh);
	}

}
