package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsAndScoreTest {

	private static Object tag(LinearLayout rows, int index) {
		return ((ImageView) ((RelativeLayout) rows.getChildAt(index)).getChildAt(0)).getTag();
	}

	@Test
	public void levelsTakeOneLevelAndLoadItsPoolForTheQuiz() throws Exception {
		DatabaseHandler db = new DatabaseHandler(Quiz.app());
		db.addQuestion(Quiz.question("1", "People", "Easy", "A|B|C", "1"), "BIBLE_EN");
		db.addQuestion(Quiz.question("2", "People", "Intermediate", "A|B|C", "2"), "BIBLE_EN");
		db.addQuestion(Quiz.question("3", "Events", "Intermediate", "A|B|C", "3"), "BIBLE_EN");
		db.addQuestion(Quiz.question("4", "Places", "Intermediate", "A|B|C", "1"), "BIBLE_EN");
		AppConstants.selCategory = "'People','Events'";

		QuizLevelsActivity levels = Quiz.open(QuizLevelsActivity.class);
		levels.btnRight.performClick();
		assertEquals(levels.getString(R.string.you_must_select_one_level), Quiz.dialogMessage());
		assertFalse(levels.isFinishing());

		levels.llLevels.getChildAt(0).performClick();
		levels.llLevels.getChildAt(1).performClick();
		assertEquals("off", tag(levels.llLevels, 0));
		assertEquals("on", tag(levels.llLevels, 1));
		levels.btnRight.performClick();
		Quiz.idleUntil(levels::isFinishing);
		assertEquals("Intermediate", AppConstants.selLevel);
		assertEquals(2, AppConstants.levelNo);
		assertEquals(2, AppConstants.totalQstns.size());
		assertEquals("2", AppConstants.totalQstns.get(0).id);
		assertEquals("3", AppConstants.totalQstns.get(1).id);
		Quiz.next(levels, MainActivity.class);
	}

	@Test
	public void scorePageSavesANamedScoreOnceAndListsTheScores() throws Exception {
		Intent intent = new Intent(Quiz.app(), ScorePageActivity.class).putExtra("score", 12);
		ScorePageActivity page = Robolectric.buildActivity(ScorePageActivity.class, intent).setup().get();
		String result = ((TextView) page.findViewById(R.id.result)).getText().toString();
		assertTrue(result, result.contains("12 of 15") && result.contains("80%"));
		DatabaseHandler db = new DatabaseHandler(Quiz.app());

		EditText name = (EditText) page.findViewById(R.id.editText1);
		name.setText("   ");
		page.btnRight.performClick();
		assertEquals(page.getString(R.string.please_enter_your_name), Quiz.dialogMessage());
		assertEquals(0, db.getScoreCount());

		name.setText("Ann");
		page.btnRight.performClick();
		assertEquals(1, db.getScoreCount());
		assertEquals(View.GONE, page.findViewById(R.id.ll_name_layout).getVisibility());
		assertFalse(page.btnRight.isEnabled());
		LinearLayout list = (LinearLayout) page.findViewById(R.id.ll_score_layout);
		Quiz.idleUntil(() -> list.getChildCount() == 1);
		String row = ((TextView) list.getChildAt(0)).getText().toString();
		assertTrue(row, row.startsWith("Ann") && row.contains("12"));
	}
}
