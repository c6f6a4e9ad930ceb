/*
 * Turns a horizontal swipe on the content view into page moves. ACTION_DOWN stores x in the
 * activity's downX, and ACTION_UP compares the release x with it.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {

	private NewsContentActivity activity;

	SwipeTouchListener(NewsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				activity.downX = event.getX();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// A release to the right of the press goes to the previous page and one to the
				// left goes to the next; the same x, a plain tap, does nothing.
				if (event.getX() > activity.downX) {
					NewsContentActivity.showPreviousPage(activity);
				} else if (event.getX() < activity.downX) {
					NewsContentActivity.showNextPage(activity);
				}
				break;
			}
		}
		// Returning true consumes each event, so the view's own onTouchEvent is not called.
		return true;
	}
}
