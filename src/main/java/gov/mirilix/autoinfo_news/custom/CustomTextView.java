/*
 * Vertical layout that turns a list of maps, each with a type and a value, into stacked children.
 * Image entries become centred placeholders that a background download fills in later; all other
 * entries become text views rendered from HTML. Sizes and colour come from the customTextView
 * styled attributes, and the image defaults derive from baseSize, so setBaseSize should come
 * before setText. Text views get consecutive ids from a fixed base, which lets increaseTextSize
 * and decreaseTextSize find them again and apply one shared size.
 */
package gov.mirilix.autoinfo_news.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomTextView extends LinearLayout {
	private TypedArray attributes;
	private Context context;
	private float textSize;
	/**
	 * Offset for the next text view id. It rises in step with textCount, so ids from the base up
	 * to base plus textCount minus one all belong to text views.
	 */
	private int viewIdOffset = 0;
	private int textCount = 0;
	/**
	 * Width in pixels from setBaseSize. It is the default image width, two thirds of it is the
	 * default height, and ImageLoadThread reads it again when its download starts.
	 */
	int baseSize;

	/**
	 * Created while this view is constructed, so download results are applied on the looper of the
	 * constructing thread.
	 */
	Handler imageHandler = new ImageLoadHandler();

	public CustomTextView(Context context) {
		this(context, null);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		attributes = context.obtainStyledAttributes(attrs,
				R.styleable.customTextView);
	}

	/**
	 * Appends children in list order and keeps the earlier ones. Each item must be a HashMap with
	 * a non-null type, and both kinds of entry read its value.
	 */
	public void setText(ArrayList list) {
		for (Object item : list) {
			HashMap<String, String> map = (HashMap<String, String>) item;
			String type = map.get("type");
			if (type.equals("image")) {
				int imgWidth = attributes.getDimensionPixelOffset(R.styleable.customTextView_imageWidth, baseSize);
				// baseSize / 3 << 1 parses as (baseSize / 3) * 2: a base of 300 gives 200, and 301
				// also gives 200 because of integer division.
				int imgHeight = attributes.getDimensionPixelOffset(R.styleable.customTextView_imageHeight,
						baseSize / 3 << 1);
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						imgWidth, imgHeight);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				imageView.setLayoutParams(params);
				// The loader drawable stays until ImageLoadHandler swaps in the downloaded image
				// and resizes the view.
				imageView.setImageResource(R.drawable.loader);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A listener that does nothing makes the image clickable without any action.
				imageView.setOnClickListener(new EmptyClickListener());
				this.addView(imageView);

				String imgUrl = map.get("value").toString();
				// Double quotes are stripped from the value before it is used as the download
				// address.
				imgUrl = imgUrl.replaceAll("\"", "");
				new ImageLoadThread(this, imageView, imgUrl).start();
			} else {
				TextView textView = new TextView(context);
				// Ids run from the fixed base in insertion order. The size methods rely on this to
				// find every text view.
				textView.setId(84371875 + viewIdOffset);
				viewIdOffset++;
				textCount++;
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// The attribute comes in pixels and setTextSize takes scaled points, so it is
				// divided back; the default is 19 points.
				float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
				textSize = attributes.getDimension(R.styleable.customTextView_textSize, 19f * scaledDensity) / scaledDensity;
				int textColor = attributes.getColor(R.styleable.customTextView_textColor, Color.BLACK);
				// Each line gets 12 extra pixels plus a 1.2 multiplier.
				textView.setLineSpacing(12.0f, 1.2f);
				textView.setTextSize(textSize);
				textView.setTextColor(textColor);
				textView.setText(Html.fromHtml(map.get("value").toString()));
				this.addView(textView);
			}
		}
	}

	/**
	 * Stores the width and returns it unchanged. It affects only images added or downloaded
	 * afterwards.
	 */
	public final int setBaseSize(int width) {
		this.baseSize = width;
		return this.baseSize;
	}

	/**
	 * Adds the delta to the shared size and reapplies it to every text view by id. For example, 19
	 * plus 2 gives 21 scaled points for all of them. Before any text entry the loop runs zero
	 * times.
	 */
	public final float increaseTextSize(float deltaSize) {
		textSize += deltaSize;
		for (int i = 0; i < textCount; i++) {
			TextView tv = (TextView) findViewById(84371875 + i);
			tv.setTextSize(textSize);
		}

		return textSize;
	}

	/**
	 * Subtracts the delta and reapplies it the same way: 19 minus 2 gives 17.
	 */
	public final float decreaseTextSize(float deltaSize) {
		textSize -= deltaSize;
		for (int i = 0; i < textCount; i++) {
			TextView tv = (TextView) findViewById(84371875 + i);
			tv.setTextSize(textSize);
		}

		return textSize;
	}

}
