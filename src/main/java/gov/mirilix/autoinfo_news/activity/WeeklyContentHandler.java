package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Applies a fetched body to whichever page contentView currently points at. Only arg1 0 is
 * handled.
 */
final class WeeklyContentHandler extends Handler {
    private WeeklyContentActivity activity;

    WeeklyContentHandler(WeeklyContentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0: {
                ArrayList contentArrayList=(ArrayList)msg.obj;
                activity.contentView.setBaseSize(activity.getWindowManager().getDefaultDisplay().getWidth());
                activity.contentView.setText(contentArrayList);
				// The progress bar is looked up through the whole activity window rather than a
				// single page.
				activity.progressBar = ((ProgressBar) activity.findViewById(R.id.contentprogressbar));
				activity.progressBar.setVisibility(View.GONE);	
            }
            break;
        }
    }
}
