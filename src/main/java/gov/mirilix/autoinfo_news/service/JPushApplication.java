/*
 * Application subclass that starts the JPush push SDK with debug logging on when the process is
 * created.
 */
package gov.mirilix.autoinfo_news.service;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class JPushApplication extends Application {

	@Override
	public void onCreate() {
		Log.d("ExampleApplication", "onCreate");
		super.onCreate();

		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush

	}
}
