/*
 * Starts a load for MoreWeeklyQblistActivity. The reloading view refetches from offset 0 with
 * refresh set. The load-more view appends from the current itemList size.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

import gov.mirilix.autoinfo_news.R;

final class QblistClickListener implements View.OnClickListener {
    private MoreWeeklyQblistActivity activity;


    QblistClickListener(MoreWeeklyQblistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        
        // A new task is made on each click, because an AsyncTask instance can execute only once.
        activity.loadTask = new QblistLoadTask(activity);
        switch (v.getId()) {
            case R.id.reloading:
                activity.loadTask.execute(activity.pageSize, 0, true);
                break;
            case R.id.weeklylist_loadnews:
                activity.loadTask.execute(activity.pageSize,activity.itemList.size(), false);
                break;
        }
    }
}
