package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.custom.CustomTextView;

import java.util.ArrayList;

/**
 * Applies a fetched body to the page of item arg2. Pages run in item order from loadedIndex, so
 * that page is the flipper's child arg2 - loadedIndex. Only arg1 0 is handled.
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
                CustomTextView contentView = (CustomTextView) activity.flipper.getChildAt(msg.arg2 - activity.loadedIndex)
                        .findViewById(R.id.content_view_content);
                contentView.setBaseSize(activity.getWindowManager().getDefaultDisplay().getWidth());
                contentView.setText(contentArrayList);
				// The progress bar is looked up through the whole activity window rather than a
				// single page.
				activity.progressBar = ((ProgressBar) activity.findViewById(R.id.contentprogressbar));
				activity.progressBar.setVisibility(View.GONE);	
            }
            break;
        }
    }
}
