/*
 * One queued image download, holding the URL, the chain of callbacks to notify and the bitmap the
 * worker fills in; requests compare equal by URL.
 */
package gov.mirilix.autoinfo_news.service;

import android.graphics.Bitmap;

/**
 * 图片下载请求类
 */

final class ImageRequest {
	ImageViewCallback callback;
	Bitmap bitmap;
	String url;

	@Override
	public final boolean equals(Object o) {
		ImageRequest request = (ImageRequest) o;
		return request.url.equals(url);
	}
}
