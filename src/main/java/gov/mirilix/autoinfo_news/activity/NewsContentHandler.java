package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;

/**
 * Receives fetched article bodies on the main thread. Only arg1 0 is acted on; other messages are
 * ignored.
 */
final class NewsContentHandler extends Handler {
    private NewsContentActivity activity;

    NewsContentHandler(NewsContentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0: {
                ArrayList contentArrayList=(ArrayList)msg.obj;
                // The base size is set before the text is applied.
                activity.contentText.setBaseSize(activity.screenWidth);
                activity.contentText.setText(contentArrayList);
				// The progress bar is looked up inside the current page view, not the whole
				// window.
				activity.progressBar = ((ProgressBar) activity.pageView.findViewById(R.id.contentprogressbar));
				activity.progressBar.setVisibility(View.GONE);	
            }
            break;
        }
    }
}
