/*
 * Closes the guide when its done button is tapped, first opening MainTabHostActivity if the
 * "number" value in the "countDiy" preferences is 1.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class DiyDoneClickListener implements View.OnClickListener {

	private DiyPagerAdapter adapter;
	
	DiyDoneClickListener(DiyPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences sp = adapter.activity.getSharedPreferences("countDiy", Context.MODE_PRIVATE);
		// A missing key reads as 0, so with no stored count the guide just closes and no main
		// screen is opened.
		int number = sp.getInt("number", 0);
		if(number == 1){
			Intent intent = new Intent(adapter.activity, MainTabHostActivity.class);
			adapter.activity.startActivity(intent);
		}
		adapter.activity.finish();
	}

}
