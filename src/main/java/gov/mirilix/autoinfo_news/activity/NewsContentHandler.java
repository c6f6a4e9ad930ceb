package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.custom.CustomTextView;

import java.util.ArrayList;

/**
 * Receives fetched article bodies on the main thread, each for the page of item arg2: pages run in
 * item order from loadedPosition. Only arg1 0 is acted on; other messages are ignored.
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
                View page = activity.flipper.getChildAt(msg.arg2 - activity.loadedPosition);
                CustomTextView contentText = (CustomTextView) page.findViewById(R.id.content_text);
                // The base size is set before the text is applied.
                contentText.setBaseSize(activity.screenWidth);
                contentText.setText(contentArrayList);
				// The progress bar is looked up inside the item's own page, not the whole window.
				activity.progressBar = ((ProgressBar) page.findViewById(R.id.contentprogressbar));
				activity.progressBar.setVisibility(View.GONE);	
            }
            break;
        }
    }
}
