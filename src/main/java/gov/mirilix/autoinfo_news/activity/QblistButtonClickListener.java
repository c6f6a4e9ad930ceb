package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class QblistButtonClickListener implements View.OnClickListener {
    private MoreWeeklyQblistActivity activity;
    
    QblistButtonClickListener(MoreWeeklyQblistActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen with RESULT_OK and returns the intent it was started with.
     */
    public final void onClick(View v) {
    	Intent intent=activity.getIntent();
    	activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
