/*
 * Fills list rows from data maps through the superclass using the listview_item layout, then gives
 * each row one of two background colours by its position so neighbouring rows alternate.
 */
package gov.mirilix.autoinfo_news.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import gov.mirilix.autoinfo_news.R;

import java.util.List;

public final class AlternateRowAdapter extends SimpleAdapter {
	private static String[] rowColors = new String[] { "#FFFFFF", "#DCE5F0" };

	public AlternateRowAdapter(Context context, List data,
			String[] from, int[] to) {
		super(context, data, R.layout.listview_item, from, to);
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		View item = super.getView(position, convertView, parent);

		// The position modulo the two colours picks the colour: for example, position 5 gives
		// index 1. Recycled views are recoloured on every call.
		int colorIndex = position % rowColors.length;
		item.setBackgroundColor(Color.parseColor(rowColors[colorIndex]));

		return item;
	}

}
