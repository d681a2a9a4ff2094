package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	private static RelativeLayout row(MainActivity main, int index) {
		return (RelativeLayout) main.llMiddleQstns.getChildAt(index);
	}

	private static String tag(MainActivity main, int index) {
		return (String) ((ImageView) row(main, index).getChildAt(0)).getTag();
	}

	private static int badge(MainActivity main, int index) {
		return shadowOf(((ImageView) row(main, index).getChildAt(0)).getBackground()).getCreatedFromResId();
	}

	private static String text(MainActivity main, int index) {
		return ((TextView) row(main, index).getChildAt(1)).getText().toString();
	}

	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A pool of questions "Question 1".., each answered by its second answer, "Beta". */
	private static void pool(int size) {
		AppConstants.totalQstns = new ArrayList<QuestionsDO>();
		for (int i = 1; i <= size; i++) {
			AppConstants.totalQstns.add(Quiz.question(String.valueOf(i), "People", "Easy", "Alpha|Beta|Gamma", "2"));
		}
	}

	@Test
	public void aWholeRoundFromSplashToTheScorePage() throws Exception {
		Quiz.serve(Quiz.rows());
		SplashActivity splash = Quiz.open(SplashActivity.class);
		Quiz.idleUntil(() -> splash.isDownloaded);
		splash.btnRight.performClick();
		QuizCategororiesActivity categories = Quiz.next(splash, QuizCategororiesActivity.class);
		categories.llCategories.getChildAt(0).performClick();
		categories.llCategories.getChildAt(2).performClick();
		categories.btnRight.performClick();
		QuizLevelsActivity levels = Quiz.next(categories, QuizLevelsActivity.class);
		levels.llLevels.getChildAt(1).performClick();
		levels.btnRight.performClick();
		Quiz.idleUntil(levels::isFinishing);
		MainActivity main = Quiz.next(levels, MainActivity.class);
		assertEquals("Level 2", main.tvRight.getText().toString());
		assertEquals("Round 1", main.btnMiddle.getText().toString());

		Set<String> asked = new HashSet<String>();
		for (int n = 1; n <= 15; n++) {
			assertEquals("Question " + n + " of 15", main.tvMiddle.getText().toString());
			assertTrue(asked.add(main.tv.getText().toString()));
			String[] answer = stored(main.tv.getText().toString());
			assertTrue(answer[1], answer[1].matches("People|Events") && answer[2].equals("Intermediate"));
			int right = Integer.parseInt(answer[3]) - 1;
			int pick = n % 3 == 0 ? (right + 1) % main.llMiddleQstns.getChildCount() : right;
			assertEquals(answer[0].split("\\|")[pick], text(main, pick));
			row(main, pick).performClick();
			main.btnRight.performClick();
			assertTrue(text(main, right).endsWith(" ~ " + answer[4]));
			main.btnRight.performClick();
		}
		ScorePageActivity page = Quiz.next(main, ScorePageActivity.class);
		assertEquals(10, page.score);
	}

	/** A stored question's answers, category, level, okIndex and reference, found by its text. */
	private static String[] stored(String quiz) throws Exception {
		Cursor c = new DatabaseHandler(Quiz.app()).getReadableDatabase().rawQuery(
				"SELECT answer, category, level, okIndex, bibleReference FROM BIBLE_EN WHERE quiz=?", new String[] { quiz });
		assertTrue(quiz, c.moveToFirst());
		String[] answer = { c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4) };
		c.close();
		return answer;
	}

	@Test
	public void submitAsksForAPickAndScoresOnlyTheRightOne() {
		pool(16);
		MainActivity main = Quiz.open(MainActivity.class);
		assertEquals(1, AppConstants.totalQstns.size());
		assertEquals("Alpha", text(main, 0));
		assertEquals(R.drawable.btn_c, badge(main, 2));
		main.btnRight.performClick();
		assertEquals(main.getString(R.string.you_must_select_one_answer), Quiz.dialogMessage());
		assertEquals("Question 1 of 15", main.tvMiddle.getText().toString());

		row(main, 0).performClick();
		assertEquals(R.drawable.check_chkbox, badge(main, 0));
		main.btnRight.performClick();
		assertEquals("Next", main.btnRight.getText().toString());
		assertEquals(R.drawable.ok_icon, badge(main, 1));
		assertEquals(R.drawable.btn_a, badge(main, 0));
		assertTrue(text(main, 1).startsWith("Beta ~ John 3:"));
		assertEquals(0, main.score);
		main.btnRight.performClick();
		assertEquals("Question 2 of 15", main.tvMiddle.getText().toString());

		row(main, 1).performClick();
		main.btnRight.performClick();
		assertEquals(1, main.score);
	}

	@Test
	public void timeRunningOutRevealsAPickOrMovesOnUnscored() {
		pool(16);
		MainActivity main = Quiz.open(MainActivity.class);
		wait(59);
		assertEquals("Question 1 of 15", main.tvMiddle.getText().toString());
		wait(1);
		assertEquals("Question 2 of 15", main.tvMiddle.getText().toString());
		assertEquals(0, main.score);

		row(main, 1).performClick();
		wait(60);
		assertEquals("Next", main.btnRight.getText().toString());
		assertEquals(1, main.score);
		wait(9);
		assertEquals("Next", main.btnRight.getText().toString());
		wait(1);
		assertEquals("Question 3 of 15", main.tvMiddle.getText().toString());
	}

	@Test
	public void pauseAndResumeKeepTheQuestionOrItsReveal() {
		pool(16);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		String question = main.tv.getText().toString();
		wait(30);
		controller.pause().resume();
		assertEquals("Question 1 of 15", main.tvMiddle.getText().toString());
		assertEquals(question, main.tv.getText().toString());
		wait(28);
		assertEquals("Question 1 of 15", main.tvMiddle.getText().toString());
		row(main, 1).performClick();
		controller.pause().resume();
		assertEquals("Submit", main.btnRight.getText().toString());
		assertEquals("off", tag(main, 1));

		row(main, 1).performClick();
		main.btnRight.performClick();
		controller.pause().resume();
		assertEquals("Next", main.btnRight.getText().toString());
		assertEquals("selected", tag(main, 1));
		assertEquals(1, main.score);
		main.btnRight.performClick();
		assertEquals("Question 2 of 15", main.tvMiddle.getText().toString());
	}

	@Test
	public void aPoolUnderFifteenShowsNoQuestion() {
		Quiz.offline();
		pool(14);
		MainActivity main = Quiz.open(MainActivity.class);
		assertEquals(0, main.llMiddleQstns.getChildCount());
		assertEquals(14, AppConstants.totalQstns.size());
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
		main.btnLeft.performClick();
		Quiz.next(main, SplashActivity.class);
	}
}
