/*
 * End-to-end download tests, driven through SplashActivity against text served by Quiz.serve. The
 * "3RBibleQuiz" preferences hold a done flag for each language and the timestamp of the last
 * change applied; firstRun waits until that flag is set.
 */
package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private final SharedPreferences prefs = Quiz.app().getSharedPreferences("3RBibleQuiz", 0);

	private void firstRun(String lang) throws Exception {
		Quiz.open(SplashActivity.class);
		Quiz.idleUntil(() -> prefs.getBoolean(lang, false));
	}

	@Test
	public void firstRunDownloadsTheLanguagesQuestions() throws Exception {
		Quiz.serve(Quiz.rows());
		firstRun("en");
		// The first run stores every served English row.
		assertEquals(120, Quiz.count("SELECT count(*) FROM BIBLE_EN"));
		assertEquals(8, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE category='Events' AND level='Advanced'"));
		assertEquals("2026-11-02 10:00:00", prefs.getString("TIMESTAMP_EN", ""));
	}

	@Test
	public void laterRunAppliesTheChangesSinceTheSavedTimestamp() throws Exception {
		Quiz.serve(Quiz.rows());
		firstRun("en");
		// The new feed updates row 1's text, turns row 2 into a delete and adds row 121, each with
		// a later timestamp.
		Quiz.serve(Quiz.rows()
				.replace("en\t1\tPeople\tEasy\t1\tNoah|Moses|Abraham|David\tWho built the ark?\tGenesis 6:14\tadd\t2026-11-02 10:00:00",
						"en\t1\tPeople\tEasy\t1\tNoah|Moses|Abraham|David\tWho built an ark of gopher wood?\tGenesis 6:14\tupdate\t2026-12-01 08:00:00")
				.replaceFirst("(en\t2\t[^\n]*\t)add\t2026-11-02 10:00:00", "$1delete\t2026-12-01 08:00:00")
				+ "en\t121\tPlaces\tEasy\t1\tPatmos|Crete|Malta\tWhere was John when he wrote the Revelation?\tRevelation 1:9\tadd\t2026-12-02 09:15:00\n");
		Quiz.open(SplashActivity.class);
		// The download is done once the saved timestamp reaches that of the newest row.
		Quiz.idleUntil(() -> prefs.getString("TIMESTAMP_EN", "").equals("2026-12-02 09:15:00"));
		// One row removed and one row added keep the count at 120.
		assertEquals(120, Quiz.count("SELECT count(*) FROM BIBLE_EN"));
		assertEquals(1, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE id=1 AND quiz='Who built an ark of gopher wood?'"));
		assertEquals(0, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE id=2"));
		assertEquals(1, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE id=121 AND bibleReference='Revelation 1:9'"));
	}

	@Test
	public void anAnswerThatIsNotTheQuestionsStoresNothing() throws Exception {
		Quiz.serve("");
		Files.delete(Quiz.data);
		SplashActivity splash = Quiz.open(SplashActivity.class);
		// After an empty answer the test waits for the dialog to close, then finds no flag,
		// isDownloaded false and no stored rows.
		Quiz.idleUntil(() -> !Quiz.dialog().isShowing());
		assertFalse(prefs.getBoolean("en", false));
		assertFalse(splash.isDownloaded);
		assertEquals(0, Quiz.count("SELECT count(*) FROM BIBLE_EN"));
	}

	@Test
	@Config(qualifiers = "es")
	public void aSpanishDeviceGoesBackToSplashThenDownloadsTheSpanishQuestions() throws Exception {
		Quiz.serve(Quiz.rows());
		SplashActivity splash = Quiz.open(SplashActivity.class);
		// On a Spanish device the first splash finishes itself at once; Quiz.next carries on with
		// the SplashActivity it started, which fills only BIBLE_ES.
		assertTrue(splash.isFinishing());
		Quiz.next(splash, SplashActivity.class);
		Quiz.idleUntil(() -> prefs.getBoolean("es", false));
		assertEquals(5, Quiz.count("SELECT count(*) FROM BIBLE_ES"));
		assertEquals(0, Quiz.count("SELECT count(*) FROM BIBLE_EN"));
		assertEquals("2026-11-03 09:30:00", prefs.getString("TIMESTAMP_ES", ""));
	}
}
