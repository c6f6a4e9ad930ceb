/*
 * Builds a clickable, focusable horizontal row in code from a leading icon, a white label and a
 * trailing arrow, on a selector background as wide as its parent. The constructor fixes the three
 * children and their order. The setters afterwards change only the leading icon and the label.
 */
package gov.mirilix.autoinfo_news.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.R;

public class CustomButtonView extends LinearLayout {
	private TextView labelView;
	private ImageView iconView;
	private ImageView trailingIcon;

	public CustomButtonView(Context context, int iconResId, int labelResId) {
		super(context);

		iconView = new ImageView(context);
		labelView = new TextView(context);
		trailingIcon = new ImageView(context);

		iconView.setImageResource(iconResId);
		labelView.setText(labelResId);
		labelView.setTextColor(Color.WHITE);
		// Text size 25 is in scaled points. The 20-pixel side padding keeps the label apart from
		// both icons.
		labelView.setTextSize(25);
		labelView.setPadding(20, 0, 20, 0);
		trailingIcon.setImageResource(R.drawable.arrow);

		this.setClickable(true);
		this.setFocusable(true);
		this.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
		this.setBackgroundResource(R.drawable.listview_selector_1);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Children are added in display order from left to right: icon, label, arrow. The setters
		// reach them through the fields, not by index.
		addView(iconView);
		addView(labelView);
		addView(trailingIcon);
	}

	public void setImageResource(int resId) {
		iconView.setImageResource(resId);
	}

	public void setText(int labelResId) {
		labelView.setText(labelResId);
	}

	public void setText(CharSequence labelText) {
		labelView.setText(labelText);
	}

	public void setTextColor(int color) {
		labelView.setTextColor(color);
	}
}
