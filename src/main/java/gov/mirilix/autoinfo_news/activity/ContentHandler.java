package gov.mirilix.autoinfo_news.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import gov.mirilix.autoinfo_news.R;

/**
 * Shows the loaded meeting text (HTML) in dateText and hides the progress bar. Only arg1 0 is
 * handled.
 */
final class ContentHandler extends Handler {

	private MeetingContentActivity activity;

	ContentHandler(MeetingContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			activity.dateText.setText(Html.fromHtml((String) msg.obj));
			activity.progressBar = (ProgressBar) activity.findViewById(R.id.contentprogressbar);
			activity.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
