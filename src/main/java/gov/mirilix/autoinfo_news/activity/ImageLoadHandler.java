/*
 * Applies an image loaded elsewhere to its ImageView, on the handler's thread. obj must be a
 * HashMap holding the keys imageview and drawable, and arg1 and arg2 carry the target width and
 * height.
 */
package gov.mirilix.autoinfo_news.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;

final class ImageLoadHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		final ImageView iv = (ImageView) map.get("imageview");
		Drawable drawable = (Drawable) map.get("drawable");
		// The view's old layout params are replaced by LinearLayout params with the given size,
		// centred horizontally.
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(msg.arg1, msg.arg2);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		iv.setLayoutParams(lp);
		iv.setImageDrawable(drawable);
	}
}
