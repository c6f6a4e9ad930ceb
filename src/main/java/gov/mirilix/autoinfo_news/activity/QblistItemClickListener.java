package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class QblistItemClickListener implements AdapterView.OnItemClickListener {
    private MoreWeeklyQblistActivity activity;

    QblistItemClickListener(MoreWeeklyQblistActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the whole list and the clicked position. The content screen uses position unchanged as its
     * index into newsDate.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WeeklyContentActivity.class);
        intent.putExtra("newsDate", activity.itemList);
        intent.putExtra("position", position);
        intent.putExtra("contentName", activity.weeklyTitle);
        activity.startActivity(intent);
    }
}
