/*
 * Passes each finished request's URL and bitmap to its callback chain on the handler's thread.
 */
package gov.mirilix.autoinfo_news.service;

import android.os.Handler;
import android.os.Message;

/**
 * 图片下载完成消息处理类
 */
final class LoadResultHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		ImageRequest request = (ImageRequest) message.obj;
		request.callback.onBitmapLoaded(request.url, request.bitmap);
	}
}
