/*
 * One click handler shared by the menu items of the More tab. It switches on the clicked view's id
 * and starts the matching screen; the appreciate item only shows a thank-you toast.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class MoreMenuClickListener implements View.OnClickListener {

	private TabMoreActivity activity;

	MoreMenuClickListener(TabMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ids that are not listed do nothing.
		switch (v.getId()) {
			// Ids and target screens do not share names: more_sevice opens MoreDiyActivity,
			// more_qa opens MoreApplyActivity and more_diy opens FristPageActivity, so check this
			// mapping before changing a target.
			case R.id.more_sevice: {
				Intent intent = new Intent(activity, MoreDiyActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.more_weekly: {
				Intent intent = new Intent(activity, MoreWeeklyActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.more_qa: {
				Intent intent = new Intent(activity, MoreApplyActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.more_about: {
				Intent intent = new Intent(activity, MoreAboutActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.more_diy: {
				Intent intent = new Intent(activity, FristPageActivity.class);
				activity.startActivity(intent);
				break;
			}
			// The only item that opens no screen.
			case R.id.more_appreciate: {
				Toast.makeText(activity, R.string.more_appreciate_thanks, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
