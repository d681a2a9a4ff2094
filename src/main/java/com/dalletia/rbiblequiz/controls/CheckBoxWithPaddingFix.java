/*
 * A CheckBox that shows a fixed button drawable and widens the left padding before its text by a
 * share of that drawable's width. It also keeps the current text when saved state is restored.
 */
package com.dalletia.rbiblequiz.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.dalletia.rbiblequiz.R;

public class CheckBoxWithPaddingFix  extends CheckBox {

	/**
	 * Set only by the two constructors that take attributes; with the one-argument constructor it
	 * stays null and no extra padding is added.
	 */
	Drawable buttonDrawable;
	
	public CheckBoxWithPaddingFix(Context context) {
		super(context);
	}

	public CheckBoxWithPaddingFix(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		buttonDrawable = getResources().getDrawable(
				R.drawable.empty_chkbox);
		setButtonDrawable(R.drawable.empty_chkbox);
	}
	

	public CheckBoxWithPaddingFix(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		buttonDrawable = getResources().getDrawable(
				R.drawable.empty_chkbox);
		setButtonDrawable(R.drawable.empty_chkbox);
	}

	/**
	 * At density 1.0 the padding grows by half the drawable's intrinsic width, and at any other
	 * density by a quarter. For example, a 40px-wide drawable adds 20px at 1.0 and 10px at 2.0.
	 * Integer division drops the remainder, so a 41px width also adds 20.
	 */
	@Override
	public int getCompoundPaddingLeft() {
		float scale = getResources().getDisplayMetrics().density;
		
		int mPadding;

		// unfixed padding
		mPadding = super.getCompoundPaddingLeft();

		// fix the padding
		if (scale == 1.0f) { 
			if (buttonDrawable != null) {
				mPadding += buttonDrawable.getIntrinsicWidth() / 2;
			}
		} else {
			if (buttonDrawable != null) {
				mPadding += buttonDrawable.getIntrinsicWidth() / 4;
			}
		}
		return mPadding;
	}
	
	/**
	 * The text is read before restoring state and set again afterwards, so the restored state
	 * cannot replace what is shown.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		final CharSequence txt = getText();
		super.onRestoreInstanceState(state);
		setText(txt);
	}
	

}
