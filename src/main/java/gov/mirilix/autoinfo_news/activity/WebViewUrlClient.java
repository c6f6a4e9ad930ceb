/*
 * Keeps link navigation inside the WebView. Each clicked URL is loaded in the same view, and
 * returning true tells the view that the app handled the link.
 */
package gov.mirilix.autoinfo_news.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * WebViewUrlClient.java.
 * 
 * <p>链接在WebView中打开处理；
 * 
 */
final class WebViewUrlClient extends WebViewClient {
	// 在超链接点击时仍然在WebView中加载
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		view.loadUrl(url);
		return true;
	}

}
