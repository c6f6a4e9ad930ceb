/*
 * Click listener whose handler does nothing; attaching it only makes a view clickable.
 */
package gov.mirilix.autoinfo_news.custom;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
	}

}
