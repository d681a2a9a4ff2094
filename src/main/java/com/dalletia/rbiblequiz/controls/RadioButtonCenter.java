/*
 * A RadioButton with the same fixed drawable and width-based left padding as the checkbox control,
 * and the same text preservation on restore. Only the attribute-set constructor exists, so it is
 * meant to be built from layouts.
 */
package com.dalletia.rbiblequiz.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.dalletia.rbiblequiz.R;

public class RadioButtonCenter extends RadioButton {

	Drawable buttonDrawable; float spacingWidth;
	
	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		buttonDrawable = getResources().getDrawable(
				R.drawable.empty_chkbox);
		setButtonDrawable(R.drawable.empty_chkbox);
	}

	/**
	 * The padding grows by half the drawable width at density 1.0 and by a quarter otherwise; for
	 * example, a 36px drawable adds 18px at 1.0 and 9px at 1.5.
	 */
	@Override
	public int getCompoundPaddingLeft() {
		float scale = getResources().getDisplayMetrics().density;
		
		int mPadding;

		mPadding = super.getCompoundPaddingLeft();

		if (scale == 1.0f) { 
			
			if (buttonDrawable != null) {
				mPadding += buttonDrawable.getIntrinsicWidth() / 2;
			}
		}  else {  
			if (buttonDrawable != null) {
				mPadding += buttonDrawable.getIntrinsicWidth() / 4 ; 
			}     
		} 
		return mPadding;
	}
	
	/**
	 * The current text is saved before super restores state and reapplied afterwards, so the shown
	 * label survives.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		final CharSequence txt = getText();
		super.onRestoreInstanceState(state);
		setText(txt);
	}
	
}
