/*
 * Builds the info screen. initializeCurrentView inflates activity_info into the middle container,
 * hides the header and calls doUIStuff to fill the text views. It then wires the footer buttons:
 * left goes to help, middle is blank, and right goes to the quiz categories. doUIStuff picks fonts
 * from the language code in selectedLanguage. Chinese uses Simsun and Myriad semibold; the other
 * languages use Myriad Pro regular and bold. Three paragraphs mix fonts within one string through
 * CustomTypefaceSpan, using character offsets written out per language. Back asks for confirmation
 * before closing, and finishActvity swaps this screen for the splash screen.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.utilities.NetworkUtility;

/**
 * Relies on members inherited from BaseFragmentActivity: inflater, the llMiddle and llHeader
 * containers, btnLeft, btnMiddle, btnRight, selectedLanguage, isDownloaded, showDialog and the
 * typeface getters.
 */
public class InfoActivity extends BaseFragmentActivity {

	/**
	 * Root of the inflated activity_info layout; every findViewById in doUIStuff searches inside
	 * it, so it must be assigned before doUIStuff runs.
	 */
	private RelativeLayout rlMain;
	SpannableStringBuilder SS;

	@Override
	public void initializeCurrentView() {

		// Inflated with a null parent, so the root's layout params from XML are dropped; the
		// explicit MATCH_PARENT params passed to addView are what make it fill llMiddle.
		rlMain = (RelativeLayout) inflater.inflate(R.layout.activity_info, null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The header bar is hidden on this screen only after the content is attached.
		llHeader.setVisibility(View.GONE);

		// Must come after rlMain is assigned above, because doUIStuff looks up every text view
		// through rlMain and would throw a NullPointerException otherwise.
		this.doUIStuff();

		btnLeft.setText(getResources().getString(R.string.help));
		// The middle button is blanked, disabled and given an empty listener, so only the left and
		// right buttons act on this screen.
		btnMiddle.setText("");
		btnMiddle.setEnabled(false);
		btnRight.setText(getResources().getString(R.string.play));

		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() runs before HelpActivity starts, so this screen leaves the back stack
				// and Back from help does not return here; the slide animations replace the
				// default transition.
				finish();
				Intent intent = new Intent(InfoActivity.this, HelpActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}

		});

		btnMiddle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}

		});

		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The quiz opens when a network connection exists or isDownloaded is true;
				// otherwise a dialog with only an okay label and a null listener appears and the
				// user stays on this screen.
				if (NetworkUtility.isNetworkConnectionAvailable(InfoActivity.this) || isDownloaded) {
					finish();
					Intent intent = new Intent(InfoActivity.this, QuizCategororiesActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
				} else {
					showDialog(InfoActivity.this, inflater, null, getResources().getString(R.string.network_not_available),
							getResources().getString(R.string.okay), null, false);
				}

			}
		});

	}

	/**
	 * Fills each text view in rlMain with its string resource and a font chosen by
	 * selectedLanguage. Single-font views get setTypeface. The paragraphs info2, info6 and info9
	 * go into a SpannableStringBuilder and are split into regular and bold runs. Their offsets
	 * count characters of the translated string, so they differ per language and must be recounted
	 * whenever a translation changes. Every id looked up here is expected to exist in
	 * activity_info.
	 */
	public void doUIStuff() {

		TextView tv = (TextView) rlMain.findViewById(R.id.textView1);
		tv.setTypeface(getMyriadBoldCondensedTypefaceInstance());
		tv.setText(getResources().getString(R.string.infoheader));

		TextView info1 = (TextView) rlMain.findViewById(R.id.tvInfo1);
		// For zh, Myriad Pro regular is swapped for Simsun and Myriad Pro bold for Myriad
		// semibold; the same test repeats for each view below.
		if (selectedLanguage.equals("zh")) {
			info1.setTypeface(getSimsunTypefaceInstance());
		} else
			info1.setTypeface(getMyriadProRegularTypefaceInstance());

		info1.setText(getResources().getString(R.string.info1));

		TextView aboutUs2 = (TextView) rlMain.findViewById(R.id.tvAboutUs2);
		// Each branch splits the string into three runs with exclusive ends. For en, characters
		// 0–34 are regular, 35–68 are bold and 69 to the end are regular. If a translation becomes
		// shorter than an offset, setSpan throws IndexOutOfBoundsException; if its wording shifts,
		// the bold run lands on the wrong words.
		SpannableStringBuilder SS = new SpannableStringBuilder(getResources().getString(R.string.info2));
		// Only es, en, fr, de, pt, zh and ru have a branch here; for any other code, setText is
		// not called and tvAboutUs2 keeps the text its layout declares.
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);
			// SPAN_EXCLUSIVE_INCLUSIVE would let text inserted at a span's end join it but not
			// text at its start; the builder is not edited after the spans are set, so only the
			// ranges matter.
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 29, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 29, 67, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 67, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("en")) {
			LogUtils.error("English Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 35, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 35, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 69, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("fr")) {
			LogUtils.error("French Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 32, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 69, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("de")) {
			LogUtils.error("German Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 35, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 35, 71, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 71, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("pt")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 36, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 36, 71, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 71, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);
			// Offsets for zh are far smaller because each Chinese character is one char: 0–13
			// Simsun, 14–24 Myriad semibold, 25 onward Simsun.
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadSemiBoldTypefaceInstance()), 14, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 25, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		} else if (selectedLanguage.equals("ru")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 42, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 42, 83, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 83, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs2.setText(SS);
		}

		TextView aboutUs3 = (TextView) rlMain.findViewById(R.id.tvAboutUs3);
		if (selectedLanguage.equals("zh")) {
			aboutUs3.setTypeface(getSimsunTypefaceInstance());
		} else
			aboutUs3.setTypeface(getMyriadProRegularTypefaceInstance());

		aboutUs3.setText(getResources().getString(R.string.info3));

		// info4 and info5 are emphasis lines, so they take the bold face, or Myriad semibold for
		// zh.
		TextView aboutUs4 = (TextView) rlMain.findViewById(R.id.tvAboutUs4);
		if (selectedLanguage.equals("zh")) {
			aboutUs4.setTypeface(getMyriadSemiBoldTypefaceInstance());
		} else
			aboutUs4.setTypeface(getMyriadProBoldTypefaceInstance());
		aboutUs4.setText(getResources().getString(R.string.info4));

		TextView aboutUs5 = (TextView) rlMain.findViewById(R.id.tvAboutUs5);
		if (selectedLanguage.equals("zh")) {
			aboutUs5.setTypeface(getMyriadSemiBoldTypefaceInstance());
		} else
			aboutUs5.setTypeface(getMyriadProBoldTypefaceInstance());

		aboutUs5.setText(getResources().getString(R.string.info5));

		TextView aboutUs6 = (TextView) rlMain.findViewById(R.id.tvAboutUs6);
		// A new builder is created for info6, so no span from info2 carries over. Each branch
		// bolds only a leading run and leaves the rest regular. For fr and de, which share one
		// branch, characters 0–11 are bold and 12 onward regular. en, es and pt use 11, ru 10 and
		// zh 3. This block also handles it and ar, which info2 does not.
		SS = new SpannableStringBuilder(getResources().getString(R.string.info6));
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 11, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		} else if (selectedLanguage.equals("en")) {
			LogUtils.error("English Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 11, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		} else if (selectedLanguage.equals("fr") || selectedLanguage.equals("de")) {
			LogUtils.error("French/German Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 12, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}
		else if (selectedLanguage.equals("pt")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 11, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}
		else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadSemiBoldTypefaceInstance()), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 3, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}
		else if (selectedLanguage.equals("ru")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 10, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}else if (selectedLanguage.equals("it")) {
			LogUtils.error("Italian Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 13, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}else if (selectedLanguage.equals("ar")) {
			LogUtils.error("Arabic Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 0, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 13, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs6.setText(SS);
		}

		// Only Spanish makes tvAboutUs7Extra visible and fills it with info7_extra in bold; for
		// other languages that view keeps the visibility set in the layout and only tvAboutUs7 is
		// filled.
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);
			TextView aboutUs7 = (TextView) rlMain.findViewById(R.id.tvAboutUs7);
			aboutUs7.setTypeface(getMyriadProBoldTypefaceInstance());
			aboutUs7.setText(getResources().getString(R.string.info7));

			TextView aboutUs7Extra = (TextView) rlMain.findViewById(R.id.tvAboutUs7Extra);
			aboutUs7Extra.setVisibility(View.VISIBLE);
			aboutUs7Extra.setTypeface(getMyriadProBoldTypefaceInstance());
			aboutUs7Extra.setText(getResources().getString(R.string.info7_extra));
		} else {
			TextView aboutUs7 = (TextView) rlMain.findViewById(R.id.tvAboutUs7);
			if (selectedLanguage.equals("zh")) {
				aboutUs7.setTypeface(getMyriadSemiBoldTypefaceInstance());
			} else
				aboutUs7.setTypeface(getMyriadProBoldTypefaceInstance());
			aboutUs7.setText(getResources().getString(R.string.info7));
		}

		// info8 follows the same bold, or zh semibold, rule as info4 and info5.
		TextView aboutUs8 = (TextView) rlMain.findViewById(R.id.tvAboutUs8);
		if (selectedLanguage.equals("zh")) {
			aboutUs8.setTypeface(getMyriadSemiBoldTypefaceInstance());
		} else
			aboutUs8.setTypeface(getMyriadProBoldTypefaceInstance());
		aboutUs8.setText(getResources().getString(R.string.info8));


		TextView aboutUs9 = (TextView) rlMain.findViewById(R.id.tvAboutUs9);
		// info9 alternates five runs: regular, bold, regular, bold, regular. For en that is 0–14
		// regular, 15–53 bold, 54–56 regular, 57–69 bold and 70 onward regular. zh uses the same
		// five-run pattern with Simsun and Myriad semibold. ru uses three runs only. Languages
		// without a branch leave tvAboutUs9 unset.
		SS = new SpannableStringBuilder(getResources().getString(R.string.info9));
		if (selectedLanguage.equals("es")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 14, 55, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 55, 59, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 59, 74, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 74, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		} else if (selectedLanguage.equals("en")) {
			LogUtils.error("English Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 15, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 54, 57, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 57, 70, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 70, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		} else if (selectedLanguage.equals("fr")) {
			LogUtils.error("French Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 12, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 56, 59, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 59, 73, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 73, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		} else if (selectedLanguage.equals("de")) {
			LogUtils.error("German Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 8, 49, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 49, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 53, 67, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 67, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		} else if (selectedLanguage.equals("pt")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 24, 72, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 72, 75, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 75, 89, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 89, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		}
		else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadSemiBoldTypefaceInstance()), 4, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 17, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadSemiBoldTypefaceInstance()), 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getSimsunTypefaceInstance()), 26, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		}else if (selectedLanguage.equals("ru")) {
			LogUtils.error("Portuguese Language", "" + selectedLanguage);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 0, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProBoldTypefaceInstance()), 23, 80, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypefaceSpan("", getMyriadProRegularTypefaceInstance()), 80, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			aboutUs9.setText(SS);
		}

		// The creditor lines are body text, set in Myriad Pro regular, or Simsun for zh.
		TextView creditor1 = (TextView) rlMain.findViewById(R.id.creditor1);
		if (selectedLanguage.equals("zh")) {
			creditor1.setTypeface(getSimsunTypefaceInstance());
		} else
			creditor1.setTypeface(getMyriadProRegularTypefaceInstance());
		creditor1.setText(getResources().getString(R.string.creditor1));

		TextView creditor2 = (TextView) rlMain.findViewById(R.id.creditor2);
		if (selectedLanguage.equals("zh")) {
			creditor2.setTypeface(getSimsunTypefaceInstance());
		} else
			creditor2.setTypeface(getMyriadProRegularTypefaceInstance());
		creditor2.setText(getResources().getString(R.string.creditor2));

		// es and pt make creditor3Extra visible in Myriad Pro regular and zh makes it visible in
		// Simsun. Every other language fills only creditor3, so creditor3Extra stays as the layout
		// sets it.
		if (selectedLanguage.equals("es") || selectedLanguage.equals("pt")) {
			LogUtils.error("Spanish Language", "" + selectedLanguage);
			TextView creditor3 = (TextView) rlMain.findViewById(R.id.creditor3);
			creditor3.setTypeface(getMyriadProRegularTypefaceInstance());
			creditor3.setText(getResources().getString(R.string.creditor3));

			TextView creditor3Extra = (TextView) rlMain.findViewById(R.id.creditor3Extra);
			creditor3Extra.setVisibility(View.VISIBLE);
			creditor3Extra.setTypeface(getMyriadProRegularTypefaceInstance());
			creditor3Extra.setText(getResources().getString(R.string.creditor3_extra));
		}else if (selectedLanguage.equals("zh")) {
			LogUtils.error("Chinese Language", "" + selectedLanguage);
			TextView creditor3 = (TextView) rlMain.findViewById(R.id.creditor3);
			creditor3.setTypeface(getSimsunTypefaceInstance());
			creditor3.setText(getResources().getString(R.string.creditor3));

			TextView creditor3Extra = (TextView) rlMain.findViewById(R.id.creditor3Extra);
			creditor3Extra.setVisibility(View.VISIBLE);
			creditor3Extra.setTypeface(getSimsunTypefaceInstance());
			creditor3Extra.setText(getResources().getString(R.string.creditor3_extra));
		}else {
			TextView creditor3 = (TextView) rlMain.findViewById(R.id.creditor3);
			creditor3.setTypeface(getMyriadProRegularTypefaceInstance());
			creditor3.setText(getResources().getString(R.string.creditor3));
		}

		TextView creditor4 = (TextView) rlMain.findViewById(R.id.creditor4);
		if (selectedLanguage.equals("zh")) {
			creditor4.setTypeface(getSimsunTypefaceInstance());
		} else
			creditor4.setTypeface(getMyriadProRegularTypefaceInstance());
		creditor4.setText(getResources().getString(R.string.creditor4));
	}

	/**
	 * Applies a Typeface object to a text run, which a plain TypefaceSpan only accepts as a family
	 * name. The overrides below never read the family string given to super, so callers here pass
	 * an empty one. As a non-static inner class, each instance holds a reference to the enclosing
	 * activity.
	 */
	public class CustomTypefaceSpan extends TypefaceSpan {
		private final Typeface newType;

		public CustomTypefaceSpan(String family, Typeface type) {
			super(family);
			newType = type;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			applyCustomTypeFace(ds, newType);
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			applyCustomTypeFace(paint, newType);
		}

		/**
		 * Keeps any style of the paint's previous typeface that the new face lacks. Example: old
		 * face BOLD_ITALIC (3) and new face BOLD (1) give fake = 3 & ~1 = 2, only the ITALIC bit,
		 * so the text is skewed by -0.25 and not fake-bolded. A null old typeface counts as style
		 * 0, so nothing is faked.
		 */
		private void applyCustomTypeFace(Paint paint, Typeface tf) {
			int oldStyle;
			Typeface old = paint.getTypeface();

			if (old == null) {
				oldStyle = 0;
			} else {
				oldStyle = old.getStyle();
			}

			// Emulate styles the previous typeface had but the new one lacks
			int fake = oldStyle & ~tf.getStyle();
			if ((fake & Typeface.BOLD) != 0) {
				paint.setFakeBoldText(true);
			}

			if ((fake & Typeface.ITALIC) != 0) {
				paint.setTextSkewX(-0.25f);
			}
			// The new typeface is set only after the old one is read above; reversing that order
			// would compare the new face with itself and never fake a style.
			paint.setTypeface(tf);
		}
	}

	/**
	 * Overrides the base-class hook: closes this screen, sets the slide animations and opens
	 * SplashActivity.
	 */
	@Override
	public void finishActvity() {
		finish();
		Intent i = new Intent(InfoActivity.this, SplashActivity.class);
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);
	}

	/**
	 * Replaces the default Back behaviour: super.onBackPressed() is never called, so Back only
	 * shows an exit prompt with okay and cancel labels, and the listener passed after them is what
	 * calls finish().
	 */
	@Override
	public void onBackPressed() {
		showDialog(InfoActivity.this, inflater, null, getResources().getString(R.string.exit_from_bible_quiz),
				getResources().getString(R.string.okay), getResources().getString(R.string.cancel), new DialogUtility.OnClickListener() {

					@Override
					public void onClick() {
						finish();

					}
				}, null, false);
	}

}
