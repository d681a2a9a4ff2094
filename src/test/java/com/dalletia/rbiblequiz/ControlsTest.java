/*
 * Robolectric tests for the custom controls and for the loader, dialog, font and keyboard helpers,
 * reached through InfoActivity. They check BilbleTextView's font switch for bold text, the extra
 * left padding of the checkbox and radio controls at two densities, and that the base helpers show
 * and hide what they should.
 */
package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalletia.rbiblequiz.controls.BilbleTextView;
import com.dalletia.rbiblequiz.controls.CheckBoxWithPaddingFix;
import com.dalletia.rbiblequiz.controls.RadioButtonCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	@Test
	public void bibleTextViewTakesTheBoldFontOnlyForBold() {
		BilbleTextView view = new BilbleTextView(Quiz.app());
		view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		Typeface bold = view.getTypeface();
		view.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC);
		Typeface regular = view.getTypeface();
		assertNotSame(bold, regular);
		view.setTypeface(null, Typeface.NORMAL);
		assertSame(regular, view.getTypeface());
		view.setTypeface(null, Typeface.BOLD);
		assertSame(bold, view.getTypeface());
	}

	/**
	 * The control is measured against a plain CheckBox with the same box drawable, so only the
	 * padding the control itself adds is left.
	 */
	private static int extraPadding(CompoundButton fixed, Context context) {
		CheckBox plain = new CheckBox(context);
		plain.setButtonDrawable(R.drawable.empty_chkbox);
		return fixed.getCompoundPaddingLeft() - plain.getCompoundPaddingLeft();
	}

	@Test
	public void checkBoxAndRadioButtonAddHalfTheBoxAtDensityOneAndAQuarterElse() {
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		Context context = Quiz.app();
		int width = context.getDrawable(R.drawable.empty_chkbox).getIntrinsicWidth();
		// At the default density the controls add half the box width.
		assertEquals(width / 2, extraPadding(new CheckBoxWithPaddingFix(context, attrs), context));
		assertEquals(width / 2, extraPadding(new RadioButtonCenter(context, attrs), context));

		// hdpi means density 1.5; the box is then 48 px wide, so the expected extra padding is 48
		// / 4 = 12 px.
		RuntimeEnvironment.setQualifiers("hdpi");
		context = Quiz.app();
		width = context.getDrawable(R.drawable.empty_chkbox).getIntrinsicWidth();
		assertEquals(48, width);
		assertEquals(width / 4, extraPadding(new CheckBoxWithPaddingFix(context, attrs), context));
		assertEquals(width / 4, extraPadding(new RadioButtonCenter(context, attrs), context));
		// Built without attributes, the checkbox adds no padding at all.
		assertEquals(0, extraPadding(new CheckBoxWithPaddingFix(context), context));
	}

	@Test
	public void baseScreenShowsAndHidesTheLoaderAndLoadsEveryFont() {
		InfoActivity screen = Quiz.open(InfoActivity.class);
		screen.showLoader("Loading");
		// The latest dialog is the loader, so showing and hiding both act on this one object.
		ProgressDialog loader = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		screen.hideLoader();
		assertFalse(loader.isShowing());
		screen.showDialog(screen, screen.inflater, "Title", "Message", false);
		assertEquals("Title", shadowOf(Quiz.dialog()).getTitle().toString());
		for (Typeface font : new Typeface[] { screen.getMyriadSemiBoldTypefaceInstance(), screen.getMyriadProBoldTypefaceInstance(),
				screen.getMyriadProRegularTypefaceInstance(), screen.getMyriadBoldCondensedTypefaceInstance(),
				screen.getSelectionTypefaceInstance(), screen.getRobotoCondensedTypefaceInstance(),
				screen.getMyriadProCondensedTypefaceInstance(), screen.getHeiHeavyTypefaceInstance(), screen.getSimsunTypefaceInstance(),
				screen.getAdboeHeitiStdTypefaceInstance(), screen.getArabicSansBoldTypefaceInstance() }) {
			assertNotNull(font);
		}
		// The field is attached to the screen's llMiddle so the keyboard can be shown for it
		// before hideSoftKeyboard closes it.
		EditText field = new EditText(screen);
		screen.llMiddle.addView(field);
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(field, 0);
		screen.hideSoftKeyboard(field);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
