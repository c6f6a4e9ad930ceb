/*
 * Close button on the intro page at position 3: finishes the FristPageActivity that owns the
 * adapter it was given.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.View;

final class FirstPageCloseClickListener implements View.OnClickListener {

	private FirstPagePagerAdapter adapter;

	FirstPageCloseClickListener(FirstPagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.finish();
	}
}
