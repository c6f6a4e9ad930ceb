/*
 * Shows the "more" screen. It has six table rows that share one MoreMenuClickListener, the common
 * options menu, and an exit confirmation on the back key. The update menu item checks the network
 * before starting MoreNetworkThread. Both the handler and the thread are built with this activity.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TableRow;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;
import gov.mirilix.autoinfo_news.service.UpdateManager;

public class TabMoreActivity extends InstrumentedActivity {
	
	UpdateManager updateManager;
	Handler handler = new MoreHandler(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        /* 引入新的界面文件*/
        this.setContentView(R.layout.more);
        
        // The activity is passed to the update manager when the screen is created.
        updateManager = new UpdateManager(this);
        
        /* 业务定制 */
        TableRow serviceTableRow = ( TableRow )findViewById(R.id.more_sevice);
        TableRow weeklyTableRow = ( TableRow )findViewById(R.id.more_weekly);
        TableRow qaTableRow = ( TableRow )findViewById(R.id.more_qa);
        TableRow aboutTableRow = ( TableRow )findViewById(R.id.more_about);
        TableRow diyTableRow = ( TableRow )findViewById(R.id.more_diy);
        TableRow appreciateTableRow = ( TableRow )findViewById(R.id.more_appreciate);
        
        /*添加每一个菜单单击响应事件*/
        MoreMenuClickListener listener= new MoreMenuClickListener(this);

        serviceTableRow.setOnClickListener(listener);
        weeklyTableRow.setOnClickListener(listener);
        qaTableRow.setOnClickListener(listener);
        aboutTableRow.setOnClickListener(listener);
        diyTableRow.setOnClickListener(listener);
        appreciateTableRow.setOnClickListener(listener);
   }
    
    @Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The positive button goes to MoreExitListener, and the negative button to a listener of
		// its own class.
		builder.setMessage("您确认退出吗？")
		.setPositiveButton("确定", new MoreExitListener(this))
		.setNegativeButton("返回", new MoreNoOpDialogListener()).show();
	}

	/**
	 * 菜单、返回键响应
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	/** 当菜单选项被选中时的活动处理 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
	
		case R.id.menu_update:
			// The update thread starts only when isNetworkAvailable returns 3; any other value
			// shows the network toast.
			if(NetworkHelper.isNetworkAvailable(TabMoreActivity.this) == 3){
				new MoreNetworkThread(this).start();
			} else {
				Toast.makeText(TabMoreActivity.this, R.string.alert_dialog_four, Toast.LENGTH_LONG).show();
			}
			break;
		
		case R.id.menu_suggest:
			// 当建议应用菜单选项被选中时
			Intent intent = new Intent(TabMoreActivity.this,MenuSuggestActivity.class);
			startActivity(intent);
			break;

		case R.id.menu_exit:
			// 当退出菜单被选中时
			onBackPressed();
			break;
		}
		// Returns true for every item, including ids not handled above.
		return true;
	}
}
