package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static void downloaded() {
		Quiz.app().getSharedPreferences("3RBibleQuiz", 0).edit().putBoolean("en", true).commit();
	}

	@Test
	public void splashResetsTheRoundAndLeadsToInfoHelpAndCategories() {
		Quiz.offline();
		downloaded();
		AppConstants.selLevel = "Easy";
		AppConstants.currentIndex = 4;
		SplashActivity splash = Quiz.open(SplashActivity.class);
		assertNull(AppConstants.selLevel);
		assertEquals(0, AppConstants.currentIndex);
		assertEquals(View.GONE, splash.llHeader.getVisibility());
		assertEquals("Info", splash.btnLeft.getText().toString());
		assertEquals("Help", splash.btnMiddle.getText().toString());

		splash.btnLeft.performClick();
		assertTrue(splash.isFinishing());
		Quiz.next(splash, InfoActivity.class);
		splash = Quiz.open(SplashActivity.class);
		splash.btnMiddle.performClick();
		Quiz.next(splash, HelpActivity.class);
		splash = Quiz.open(SplashActivity.class);
		splash.btnRight.performClick();
		Quiz.next(splash, QuizCategororiesActivity.class);
	}

	@Test
	public void infoAndHelpShowTheirTextsAndLeadToEachOtherAndToPlay() {
		InfoActivity info = Quiz.open(InfoActivity.class);
		TextView info2 = (TextView) info.findViewById(R.id.tvAboutUs2);
		assertEquals(info.getString(R.string.info2), info2.getText().toString());
		assertEquals(3, ((Spanned) info2.getText()).getSpans(0, info2.length(), InfoActivity.CustomTypefaceSpan.class).length);
		info.btnLeft.performClick();
		HelpActivity help = Quiz.next(info, HelpActivity.class);
		TextView help2 = (TextView) help.findViewById(R.id.tvAboutUs2);
		assertEquals(11, ((Spanned) help2.getText()).getSpans(0, help2.length(), HelpActivity.CustomTypefaceSpan.class).length);
		help.btnRight.performClick();
		Quiz.next(help, QuizCategororiesActivity.class);
		help = Quiz.open(HelpActivity.class);
		help.btnLeft.performClick();
		info = Quiz.next(help, InfoActivity.class);
		info.btnRight.performClick();
		Quiz.next(info, QuizCategororiesActivity.class);
	}

	@Test
	public void theDeviceLanguagePicksTheTableKeysAndFontsAndOthersFallBackToEnglish() {
		for (String lang : new String[] { "es", "en", "fr", "de", "pt", "zh", "ru", "ar", "it", "ja" }) {
			Locale.setDefault(new Locale(lang));
			InfoActivity info = Quiz.open(InfoActivity.class);
			String code = lang.equals("ja") ? "en" : lang;
			assertEquals("BIBLE_" + code.toUpperCase(Locale.ROOT), info.selectedTableName);
			assertEquals("TIMESTAMP_" + code.toUpperCase(Locale.ROOT), info.timeStampKey);
			assertEquals(code, info.isDownloadedKey);
			HelpActivity help = Quiz.open(HelpActivity.class);
			assertEquals(code.equals("zh"), ((TextView) help.findViewById(R.id.tvInfo1)).getTypeface() == help.getSimsunTypefaceInstance());
		}
	}

	@Test
	public void playWithNoNetworkAndNothingDownloadedShowsTheDialogAndStays() {
		Quiz.offline();
		for (Class<? extends BaseFragmentActivity> type : java.util.Arrays.asList(SplashActivity.class, InfoActivity.class, HelpActivity.class)) {
			BaseFragmentActivity screen = Quiz.open(type);
			screen.btnRight.performClick();
			assertEquals(screen.getString(R.string.network_not_available), Quiz.dialogMessage());
			assertFalse(screen.isFinishing());
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	private static String tick(LinearLayout rows, int index) {
		rows.getChildAt(index).performClick();
		return (String) ((ImageView) ((RelativeLayout) rows.getChildAt(index)).getChildAt(0)).getTag();
	}

	@Test
	public void categoriesNeedTwoAndSelectAllTicksAndClears() {
		Quiz.offline();
		QuizCategororiesActivity categories = Quiz.open(QuizCategororiesActivity.class);
		LinearLayout rows = categories.llCategories;
		assertEquals("on", tick(rows, 0));
		categories.btnRight.performClick();
		assertEquals(categories.getString(R.string.you_must_select_at_least_two_categories), Quiz.dialogMessage());
		assertFalse(categories.isFinishing());

		assertEquals("on", tick(rows, 5));
		for (int i = 0; i < 5; i++) {
			assertEquals("on", ((ImageView) ((RelativeLayout) rows.getChildAt(i)).getChildAt(0)).getTag());
		}
		assertEquals("off", tick(rows, 2));
		assertEquals("off", ((ImageView) ((RelativeLayout) rows.getChildAt(5)).getChildAt(0)).getTag());
		categories.btnRight.performClick();
		assertEquals("'People','Places','Statements','Miscellaneous'", AppConstants.selCategory);
		Quiz.next(categories, QuizLevelsActivity.class);

		categories = Quiz.open(QuizCategororiesActivity.class);
		categories.btnLeft.performClick();
		Quiz.next(categories, SplashActivity.class);
	}

	@Test
	public void backOnEveryScreenAsksBeforeLeaving() throws Exception {
		Quiz.offline();
		for (Class<? extends BaseFragmentActivity> type : java.util.Arrays.asList(SplashActivity.class, InfoActivity.class,
				HelpActivity.class, QuizCategororiesActivity.class, QuizLevelsActivity.class, MainActivity.class, ScorePageActivity.class)) {
			Activity screen = Quiz.open(type);
			screen.onBackPressed();
			assertEquals(screen.getString(R.string.exit_from_bible_quiz), Quiz.dialogMessage());
			Quiz.press(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(screen.isFinishing());
			screen.onBackPressed();
			Quiz.press(DialogInterface.BUTTON_POSITIVE);
			assertTrue(type.getSimpleName(), screen.isFinishing());
		}
	}
}
