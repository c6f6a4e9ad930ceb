/*
 * Refresh and load-more handler for TabWeeklyActivity. It rereads the network type on each click.
 * With a connection it starts a new load task: a refresh from offset 0, or an append from the
 * number of rows already loaded. With none it only shows a toast.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

final class TabWeeklyButtonListener implements View.OnClickListener {
    private TabWeeklyActivity activity;

    TabWeeklyButtonListener(TabWeeklyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    	// Refreshed on each click, so loadPage's cache read uses the current network state.
    	activity.networkType = NetworkHelper.getNetworkType(activity);
        activity.loadTask = new TabWeeklyLoadTask(activity);
        switch (v.getId()) {
            case R.id.refreshbutton:
            	if(activity.networkType == 0){//无网络连接，提示无网络
            		Toast.makeText(activity, R.string.err_network_unavailable,Toast.LENGTH_LONG).show();
            	}
            	else{
                    activity.loadTask.execute(activity.category, 0, true);
            	}
                break;
            case R.id.moreview:
            	if(activity.networkType == 0){//无网络连接，提示无网络
            		Toast.makeText(activity, R.string.err_network_unavailable,Toast.LENGTH_LONG).show();
            	}
            	else{
                    // The offset is the rows already shown, for example 12 after two pages of 6.
                    activity.loadTask.execute(activity.category, activity.newsItems.size(), false);
            	}
            	break;
        }
    }
}
