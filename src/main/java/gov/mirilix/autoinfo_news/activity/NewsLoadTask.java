package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class NewsLoadTask extends AsyncTask<Object, Integer, Integer> {

	private TabNewsActivity activity;

	NewsLoadTask(TabNewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		// Hides the list behind the loading text until onPostExecute restores both.
		activity.listView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingText.setText(R.string.news_loading);
	}

	@Override
	protected final Integer doInBackground(Object... params) {
		// params must be Integer, Integer, Boolean in this order. newsList is passed here off the
		// main thread; the adapter is only notified later, on the main thread.
		int code = activity.loadNews((Integer) params[0], activity.newsList, (Integer) params[1], (Boolean) params[2]);
		return code;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		// Codes 1 to 3 each show their own message; any other code shows none.
		switch (result) {
			case 1: {
				Toast.makeText(activity, 2131165240, Toast.LENGTH_LONG).show();
				break;
			}
			case 2: {
				Toast.makeText(activity, 2131165241, Toast.LENGTH_LONG).show();
				break;
			}
			case 3: {
				Toast.makeText(activity, 2131165242, Toast.LENGTH_LONG).show();
				break;
			}
			default: {
				break;
			}
		}
		// Runs whatever the result, so the list always returns and the loading text goes back to
		// the pull-down hint.
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingText.setText(R.string.news_pull_down_to_refresh_text);
	}
}
