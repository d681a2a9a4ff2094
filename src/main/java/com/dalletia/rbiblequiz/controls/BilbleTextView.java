/*
 * A TextView that picks between two bundled font assets: the bold style gets one font file and
 * every other style gets the regular one. Each font is loaded on first use and kept in a static
 * field, so all instances share it.
 */
package com.dalletia.rbiblequiz.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BilbleTextView extends TextView {
	private static Typeface typefaceRegular;
	private static Typeface typefaceBold;

	public BilbleTextView(Context context) {
		super(context);
		
	}

	public BilbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public BilbleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	/**
	 * The passed Typeface tf is not used; only style chooses the font. BOLD_ITALIC (3) is not
	 * equal to BOLD (1), so it gets the regular font. Later calls reuse the cached Typeface.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		if (style == Typeface.BOLD) {
			if(typefaceBold == null)
			typefaceBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/MYRIADPRO-BOLD.OTF");
			super.setTypeface(typefaceBold);
		} else {
			if(typefaceRegular == null)
			typefaceRegular = Typeface.createFromAsset(getContext().getAssets(),"fonts/MYRIADPRO-REGULAR.OTF");
			super.setTypeface(typefaceRegular);
		}

	}

}
