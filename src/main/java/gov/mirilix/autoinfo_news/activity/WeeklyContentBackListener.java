package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;

final class WeeklyContentBackListener implements View.OnClickListener {
    private WeeklyContentActivity activity;
    
    WeeklyContentBackListener(WeeklyContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen with RESULT_OK (-1) and returns the intent it was started with.
     */
    public final void onClick(View p1) {
    	Intent intent=activity.getIntent();
    	activity.setResult(-1, intent);
        activity.finish();
    }
}
