/*
 * Splash screen that starts the push service and counts launches in private preferences. The
 * stored count picks which runnable opens the next screen after three seconds.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import gov.mirilix.autoinfo_news.R;

public class LoadActivity extends InstrumentedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER); 
		
		// start Jpush service
		JPushInterface.init(getApplicationContext());
		
		SharedPreferences preferences = this.getSharedPreferences("countDiy", MODE_PRIVATE);// 获取SharedPre
		int count = preferences.getInt("number", 0);// 取出键为number的值，不存在返回0
		if (count == 0) {// 进行判断，第一次进入安装后的应用，count返回0，非第一次返回大于0的值,执行else里的结果
			// 定3秒钟后跳转到指定的activity
			Handler handler = new Handler();
			handler.postDelayed(new FirstLaunchRunnable(this), 3000); // 停留3s
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new ReturnLaunchRunnable(this), 3000); // 停留3s
		}
		// Pre-increment stores the next count, so the first launch reads 0 and writes 1, and every
		// later launch takes the else branch.
		preferences.edit()// 获取编辑器
				.putInt("number", ++count)// 存入int
				.commit();
	}
	
}
