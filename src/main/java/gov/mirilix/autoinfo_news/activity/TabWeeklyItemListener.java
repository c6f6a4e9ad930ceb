/*
 * Opens WeeklyContentActivity for a tapped row. It passes the whole newsItems list, the row's
 * index into it and the screen title.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TabWeeklyItemListener implements AdapterView.OnItemClickListener {
    private TabWeeklyActivity activity;

    TabWeeklyItemListener(TabWeeklyActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent it =new Intent(activity,WeeklyContentActivity.class);
        it.putExtra("newsDate", activity.newsItems);
        // Subtracts 1 for the list header, so the first row, at position 1, becomes index 0.
        it.putExtra("position", position-1);
        it.putExtra("contentName", activity.title);  
        activity.startActivity(it);
    }
}
