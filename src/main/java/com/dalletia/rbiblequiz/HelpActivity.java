/*
 * Shows the help screen inside an inherited activity shell and wires the shell's three footer
 * buttons to other screens. initializeCurrentView inflates the help layout into llMiddle, hides
 * the header, and then calls doUIStuff. doUIStuff fills each text view with a translated string
 * and picks fonts by selectedLanguage. For two of the strings, it uses CustomTypefaceSpan to
 * switch between regular and bold faces at fixed character offsets. The rlMain and SS fields are
 * shared state: rlMain must be set before doUIStuff runs, and SS is rebuilt once for each styled
 * string.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.utilities.NetworkUtility;

public class HelpActivity extends BaseFragmentActivity {

	/**
	 * Root of the inflated help layout. Every findViewById in doUIStuff searches under it, so it
	 * must be assigned before doUIStuff is called.
	 */
	private RelativeLayout rlMain;

	/**
	 * Builds the screen in a fixed order: inflate, attach, fill the text, then configure the
	 * footer buttons. The text views live in rlMain, so filling them cannot come before the
	 * inflate.
	 */
	@Override
	public void initializeCurrentView() {

		// Inflated with a null parent. The match-parent sizing is supplied by the LayoutParams
		// passed to addView just below.
		rlMain = (RelativeLayout) inflater.inflate(R.layout.activity_help,
				null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The help screen shows no header row; its title is the first text view in the inflated
		// layout.
		llHeader.setVisibility(View.GONE);

		// Needs rlMain to be set already, because every view lookup in doUIStuff goes through it.
		doUIStuff();

		btnLeft.setText(getResources().getString(R.string.info));
		// The middle slot is blanked and disabled. Its empty listener below therefore never fires
		// from a tap.
		btnMiddle.setText("");
		btnMiddle.setEnabled(false);
		btnRight.setText(getResources().getString(R.string.play));

		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing before starting InfoActivity removes this screen from the back stack,
				// so Back from the info screen does not return here.
				finish();
				Intent intent = new Intent(HelpActivity.this,
						InfoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}
		});

		btnMiddle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// Play button. It moves on to the category list unless the device is offline and
		// isDownloaded is false.
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Navigation is blocked only when both conditions hold. For example, offline with
				// isDownloaded true still proceeds, and online with isDownloaded false also
				// proceeds.
				if (!NetworkUtility.isNetworkConnectionAvailable(HelpActivity.this)
						&& !isDownloaded) {
					// Only an OK label is given and the second button label is null. The user
					// stays on this screen after the dialog.
					showDialog(HelpActivity.this, inflater, null, getResources()
							.getString(R.string.network_not_available),
							getResources().getString(R.string.okay), null, false);

				} else {
					finish();
					Intent intent = new Intent(HelpActivity.this,
							QuizCategororiesActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,
							R.anim.slide_right);
				}

			}
		});
	}

	/**
	 * Sets the typeface and text of each help text view. The title and help1, help3 to help7 get a
	 * single font each, and help1 is also underlined. help2 and help8 are built as
	 * SpannableStringBuilder objects with per-range fonts chosen by selectedLanguage.
	 * selectedLanguage must be non-null, because every branch calls equals on it.
	 */
	public void doUIStuff() {
		TextView tv = (TextView) rlMain.findViewById(R.id.textView1);
		tv.setTypeface(getMyriadBoldCondensedTypefaceInstance());
		tv.setText(getResources().getString(R.string.infoheader));

		TextView info1 = (TextView) rlMain.findViewById(R.id.tvInfo1);

		// The rule used for every single-font view here: "zh" gets the Simsun face, and any other
		// code gets Myriad Pro regular.
		if (selectedLanguage.equals("zh")) {
			info1.setTypeface(getSimsunTypefaceInstance());
		} else {
			info1.setTypeface(getMyriadProRegularTypefaceInstance());
		}
		
		SpannableString content = new SpannableString(getResources().getString(
				R.string.help1));
		// One UnderlineSpan from 0 to length covers the whole string, so the underline follows any
		// change in the translation's length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		info1.setText(content);

		TextView aboutUs2 = (TextView) rlMain.findViewById(R.id.tvAboutUs2);
		// The numbers in each branch below are character offsets into this translated string. They
		// are tied to its exact text, so editing a translation means recounting that branch's
		// offsets.
		SS = new SpannableStringBuilder(getResources().getString(R.string.help2));

		// Each branch lays contiguous ranges over the string, alternating regular and bold and
		// ending at SS.length(). For example, "en" uses 0–25 regular, 25–40 bold, 40–71 regular,
		// and so on to 383–end regular. If an offset exceeds the string's length, setSpan throws
		// IndexOutOfBoundsException. For a code not listed here, aboutUs2 is never given this
		// text.
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);

			// SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a span's start is not covered and
			// text inserted at its end is. This only matters if SS is edited after the spans are
			// set.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 33,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 33, 48,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 48, 71,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 71, 77,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 77, 229,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 229, 237,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 237, 323,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 323, 333,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 333, 388,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 388, 420,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// Ending at SS.length() lets the last regular range absorb whatever tail the
			// translation has. Its start, 420, must still be no greater than that length.
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 420,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			// The text is set only after all spans are attached, so the view receives the fully
			// styled string.
			aboutUs2.setText(SS);
			
		} else if (selectedLanguage.equals("en")) {
			LogUtils.error("English Language", "" + selectedLanguage);

			// Same five-bold-range pattern as the Spanish branch, with offsets counted against the
			// English help2 text.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 25,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 25, 40,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 40, 71,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 71, 77,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 77, 209,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 209, 216,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 216, 297,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 297, 303,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 303, 357,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 357, 383,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 383,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs2.setText(SS);

		} else if (selectedLanguage.equals("fr")) {
			LogUtils.error("French Language", "" + selectedLanguage);

			// French offsets. The last bold range, 416–457, precedes the regular tail starting at
			// 457.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 37,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 37, 53,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 53, 83,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 83, 90,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 90, 248,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 248, 258,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 258, 356,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 356, 366,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 366, 416,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 416, 457,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 457,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} 
		
		else if (selectedLanguage.equals("de")) {
			LogUtils.error("German Language", "" + selectedLanguage);
			
			// German offsets, following the same alternation: regular 0–31, bold 31–47, and so on,
			// with a regular tail from 459.
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 31,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 31, 47,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 47, 66,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 66, 72,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 72, 230,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 230, 238,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 238, 340,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 340, 346,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 346, 435,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 435, 459,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 459, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs2.setText(SS);
		}
		
		else if (selectedLanguage.equals("pt")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			
			// Portuguese offsets, in the same alternating layout, with the final regular range
			// starting at 371.
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 34,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 34, 50,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 50, 70,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 70, 76,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 76, 218,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 218, 223,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 223, 301,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 301, 308,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 308, 348,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 348, 371,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 371, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs2.setText(SS);
		} 
		
		else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);

			// For "zh", plain ranges use the Simsun face and emphasised ranges use Myriad semibold
			// instead of Myriad Pro bold. For example, 0–9 is Simsun and 9–13 is semibold.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 0, 9,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 9, 13,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 13, 23,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 23, 25,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 25, 60,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 60, 62,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 62, 88,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 88, 90,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 90, 117,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 117, 124,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// As in the other branches, the final span starts at the last offset, 124, and runs to
			// the builder's length.
			SS.setSpan(new CustomTypefaceSpan("",
					getSimsunTypefaceInstance()), 124,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs2.setText(SS);
		}
		
		else if (selectedLanguage.equals("ru")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			
			// Same regular/bold alternation as the other branches, with offsets for this
			// language's help2 string, ending in a regular tail from 419.
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 34,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 34, 48,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 48, 65,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 65, 73,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 73, 229,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 229, 236,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 236, 347,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 347, 353,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 353, 396,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 396, 419,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 419, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs2.setText(SS);
		} 

		// help3 to help7 each take one whole-view typeface, using the same "zh"/other rule as
		// help1.
		TextView aboutUs3 = (TextView) rlMain.findViewById(R.id.tvAboutUs3);

		if (selectedLanguage.equals("zh")) {
			aboutUs3.setTypeface(getSimsunTypefaceInstance());
		} else {
			aboutUs3.setTypeface(getMyriadProRegularTypefaceInstance());
		}

		// Plain string with no spans; the typeface set on the view applies to all of it.
		aboutUs3.setText(getResources().getString(R.string.help3));

		TextView aboutUs4 = (TextView) rlMain.findViewById(R.id.tvAboutUs4);

		if (selectedLanguage.equals("zh")) {
			aboutUs4.setTypeface(getSimsunTypefaceInstance());
		} else {
			aboutUs4.setTypeface(getMyriadProRegularTypefaceInstance());
		}

		aboutUs4.setText(getResources().getString(R.string.help4));

		TextView aboutUs5 = (TextView) rlMain.findViewById(R.id.tvAboutUs5);

		if (selectedLanguage.equals("zh")) {
			aboutUs5.setTypeface(getSimsunTypefaceInstance());
		} else {
			aboutUs5.setTypeface(getMyriadProRegularTypefaceInstance());
		}

		aboutUs5.setText(getResources().getString(R.string.help5));

		TextView aboutUs6 = (TextView) rlMain.findViewById(R.id.tvAboutUs6);

		if (selectedLanguage.equals("zh")) {
			aboutUs6.setTypeface(getSimsunTypefaceInstance());
		} else {
			aboutUs6.setTypeface(getMyriadProRegularTypefaceInstance());
		}

		aboutUs6.setText(getResources().getString(R.string.help6));

		TextView aboutUs7 = (TextView) rlMain.findViewById(R.id.tvAboutUs7);

		if (selectedLanguage.equals("zh")) {
			aboutUs7.setTypeface(getSimsunTypefaceInstance());
		} else {
			aboutUs7.setTypeface(getMyriadProRegularTypefaceInstance());
		}

		aboutUs7.setText(getResources().getString(R.string.help7));

		TextView aboutUs8 = (TextView) rlMain.findViewById(R.id.tvAboutUs8);
		// SS is reassigned to a fresh builder for help8. After this, the help2 builder is
		// referenced only through aboutUs2's text.
		SS = new SpannableStringBuilder(getResources().getString(R.string.help8));

		// help8 uses five ranges per language (regular, bold, regular, bold, regular); the "ru"
		// branch uses three. The same offset and length rules apply as for help2.
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);

			// Spanish example: 0–14 regular, 14–55 bold, 55–59 regular, 59–74 bold, then 74 to the
			// end regular.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 14,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 14, 55,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 55, 59,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 59, 74,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 74,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs8.setText(SS);
			
		} else if (selectedLanguage.equals("en")) {
			LogUtils.error("English Language", "" + selectedLanguage);

			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 15,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 15, 54,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 54, 57,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 57, 70,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 70,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs8.setText(SS);

		} else if (selectedLanguage.equals("fr")) {
			LogUtils.error("French Language", "" + selectedLanguage);

			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 0, 12,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 12, 56,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 56, 59,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadProBoldTypefaceInstance()), 59, 73,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
							getMyriadProRegularTypefaceInstance()), 73,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs8.setText(SS);
		} 
		
		else if (selectedLanguage.equals("de")) {
			LogUtils.error("German Language", "" + selectedLanguage);
			
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 8,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 8, 49,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 49, 53,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 53, 67,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 67, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs8.setText(SS);
		} 
		
		else if (selectedLanguage.equals("pt")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 24,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 24, 72,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 72, 75,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 75, 89,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 89, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs8.setText(SS);
		} 
		
		else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);

			// "zh" again pairs Simsun for plain ranges with Myriad semibold for 4–17 and 20–26.
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 0, 4,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 4, 17,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getSimsunTypefaceInstance()), 17, 20,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(
					new CustomTypefaceSpan("",
							getMyriadSemiBoldTypefaceInstance()), 20, 26,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("",
					getSimsunTypefaceInstance()), 26,
					SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs8.setText(SS);

		}
		
		else if (selectedLanguage.equals("ru")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);

			// Only one bold range, 23–80, framed by regular text on both sides.
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 23,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 23, 80,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 80, SS.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			aboutUs8.setText(SS);
		}

	}

	/**
	 * Overrides the base class's finish hook: this activity closes and the splash screen is
	 * started with the slide animations.
	 */
	@Override
	public void finishActvity() {
		finish();
		Intent i = new Intent(HelpActivity.this,
				SplashActivity.class);
		// Called here before startActivity, unlike the button handlers, which call it after.
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);

	}

	/**
	 * Back does not call the superclass. It only shows a confirmation dialog, so the activity
	 * closes only through the dialog's OK callback.
	 */
	@Override
	public void onBackPressed() {

		// OK runs the listener, which finishes this activity. The cancel label gets a null
		// listener, so Cancel leaves the screen in place.
		showDialog(HelpActivity.this, inflater, null, getResources().getString(
				R.string.exit_from_bible_quiz), getResources().getString(
				R.string.okay), getResources().getString(R.string.cancel),
				new DialogUtility.OnClickListener() {

					@Override
					public void onClick() {
						finish();
					}
				}, null, false);
	}

	/**
	 * Scratch builder shared by the help2 and help8 steps of doUIStuff and rebuilt for each one.
	 */
	SpannableStringBuilder SS;

	/**
	 * TypefaceSpan that applies a given Typeface object instead of looking up a font family by
	 * name. Each instance is created with one typeface and applies it to any text paint it is
	 * asked to update.
	 */
	public class CustomTypefaceSpan extends TypefaceSpan {

		/**
		 * The face applied at both measure time and draw time; it is fixed when the span is
		 * constructed.
		 */
		private final Typeface newType;

		/**
		 * The family string only satisfies the superclass constructor. Both overrides below ignore
		 * it and use newType.
		 */
		public CustomTypefaceSpan(String family, Typeface type) {
			super(family);
			newType = type;
		}

		/**
		 * Drawing and measuring must apply the same face. Otherwise the measured width of the text
		 * would not match the glyphs that are drawn.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			applyCustomTypeFace(ds, newType);
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			applyCustomTypeFace(paint, newType);
		}

		/**
		 * Replaces the paint's typeface with tf, and fakes any style the old typeface had that tf
		 * lacks. For example, old BOLD_ITALIC (3) with tf BOLD (1) gives fake = 3 & ~1 = 2, so
		 * only the italic skew is added. Old BOLD (1) with tf NORMAL (0) gives fake = 1, so fake
		 * bold is switched on.
		 */
		private void applyCustomTypeFace(Paint paint, Typeface tf) {
			int oldStyle;
			Typeface old = paint.getTypeface();
			// A paint with no typeface is treated as style 0 (normal), so nothing is faked for it.
			if (old == null) {
				oldStyle = 0;
			} else {
				oldStyle = old.getStyle();
			}

			int fake = oldStyle & ~tf.getStyle();
			if ((fake & Typeface.BOLD) != 0) {
				// The flag is only ever switched on here, never cleared, so a paint that already
				// has fake bold keeps it.
				paint.setFakeBoldText(true);
			}

			if ((fake & Typeface.ITALIC) != 0) {
				// A negative horizontal skew slants the glyphs to the right, imitating italic when
				// tf has no italic style.
				paint.setTextSkewX(-0.25f);
			}

			// Set last, so the style check above still reads the paint's previous typeface.
			paint.setTypeface(tf);
		}
	}
}
