/*
 * Loads one page of meeting rows in the background and merges it into the activity's list.
 * onPreExecute hides the list and shows the loading layout and progress bar. doInBackground calls
 * loadMeetings into a private page list. onPostExecute toasts result codes 1 to 3, clears
 * meetingList when refreshing, appends the page and shows the list again.
 */
package gov.mirilix.autoinfo_news.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

final class MeetingLoadTask extends AsyncTask<Object, Integer, Integer> {

	private TabMeetingActivity activity;
	/**
	 * Filled only in doInBackground and read only in onPostExecute, so meetingList itself is
	 * changed only on the main thread.
	 */
	private ArrayList page = new ArrayList();
	private Boolean refresh;

	MeetingLoadTask(TabMeetingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.listView.setVisibility(View.GONE);
		activity.layout.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected final Integer doInBackground(Object... params) {
		// params must be Integer, Integer, Boolean in this order, or the casts throw
		// ClassCastException. The rows are read into the task's own list, which onPostExecute
		// moves into meetingList on the main thread.
		refresh = (Boolean) params[2];
		int code = activity.loadMeetings((Integer) params[0], page, (Integer) params[1], refresh);
		return code;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		// Any other code, such as 0, shows no toast.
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
		// The clear and the merge run whatever the result code is, so a refresh that fails still
		// drops the old rows.
		if (refresh)
			activity.meetingList.clear();
		activity.meetingList.addAll(page);
		// The adapter must be told after the list changes, or it keeps drawing the old rows.
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.layout.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
