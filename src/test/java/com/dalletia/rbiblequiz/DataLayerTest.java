/*
 * Robolectric tests of the local store and the data layer. DatabaseHandler is exercised directly
 * on the scores and question tables. QuestionsDataBL calls are checked through Listener, which
 * records the Response and whether it arrived on the main thread; answer() waits for that record.
 * The tests share AppConstants fields, so each step sets the ones it needs first.
 */
package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dalletia.rbiblequiz.businesslayer.BL2PLDataListener;
import com.dalletia.rbiblequiz.businesslayer.QuestionsDataBL;
import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.dataobjects.ScoreDO;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;
import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/** A screen that keeps what the data layer answers, and on which thread. */
	public static class Listener extends Activity implements BL2PLDataListener {
		/**
		 * Null until an answer comes; the tests reset it before each new call so that answer()
		 * waits for the fresh answer.
		 */
		Response response;
		boolean onMainThread;

		@Override
		public void dataRetreived(Response data) {
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			response = data;
		}
	}

	private static ScoreDO score(String name, int score) {
		ScoreDO s = new ScoreDO();
		// The spaces around the name check that stored names come back trimmed, as the "Ann"
		// assertion expects.
		s.name = " " + name + " ";
		s.score = score;
		s.date = "2026-12-16";
		return s;
	}

	@Test
	public void scoresAreAddedReadUpdatedDeletedAndCounted() throws Exception {
		DatabaseHandler db = new DatabaseHandler(Quiz.app());
		db.addScore(score("Ann", 12));
		db.addScore(score("Ben", 9));
		assertEquals(2, db.getScoreCount());
		// Ids count from 1 in insertion order, so Ann has id 1 and Ben has id 2.
		ScoreDO ann = db.getScore(1);
		assertEquals("Ann", ann.name);
		assertEquals(12, ann.score);
		assertNull(db.getScore(99));
		assertEquals("Ben", db.getAllScores().get(1).name);

		ann.score = 14;
		// updateScore returns the number of rows changed: 1 for Ann and 0 for the absent id 99.
		assertEquals(1, db.updateScore(ann));
		assertEquals(14, db.getScore(1).score);
		ScoreDO nobody = score("Nobody", 1);
		nobody.id = "99";
		assertEquals(0, db.updateScore(nobody));
		db.deleteScore(ann);
		assertEquals(1, db.getScoreCount());
	}

	@Test
	public void questionsAreAddedUnderNewIdsUpdatedAndDeletedByIdInEveryTable() throws Exception {
		DatabaseHandler db = new DatabaseHandler(Quiz.app());
		// The ids 40 and 41 are not kept: the second row is stored as id 2 while still carrying
		// the text "Question 41".
		db.addQuestion(Quiz.question("40", "People", "Easy", "A|B", "1"), "BIBLE_EN");
		db.addQuestion(Quiz.question("41", "Places", "Easy", "A|B", "1"), "BIBLE_EN");
		assertEquals(2, db.getQuestionCount("BIBLE_EN"));
		assertEquals(1, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE id=2 AND quiz='Question 41'"));

		QuestionsDO changed = Quiz.question("2", "Events", "Advanced", "C|D", "2");
		assertEquals(1, db.updateQuestion(changed, "BIBLE_EN"));
		assertEquals(1, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE id=2 AND category='Events'"));
		// Deletion goes by id, so only the row with id 2 is removed.
		db.deleteQuestion(changed, "BIBLE_EN");
		assertEquals(1, db.getQuestionCount("BIBLE_EN"));
		// runRawQuery applies the SQL as given, here to every row left in the table.
		db.runRawQuery("UPDATE BIBLE_EN SET level='Intermediate'");
		assertEquals(1, Quiz.count("SELECT count(*) FROM BIBLE_EN WHERE level='Intermediate'"));

		db.addQuestion(Quiz.question("7", "People", "Easy", "A|B", "1"), "ZBIBLE");
		QuestionsDO first = new QuestionsDO();
		first.id = "1";
		// Only the id is set, and it matches the new id 1 of the ZBIBLE row, which deleteZQuestion
		// removes.
		db.deleteZQuestion(first);
		assertEquals(0, db.getQuestionCount("ZBIBLE"));

		SQLiteDatabase sql = db.getWritableDatabase();
		// Upgrading from version 3 to 4 leaves both tables empty.
		db.onUpgrade(sql, 3, 4);
		assertEquals(0, db.getQuestionCount("BIBLE_EN"));
		assertEquals(0, db.getQuestionCount("ZBIBLE"));
	}

	private static Response answer(Listener listener) throws InterruptedException {
		Quiz.idleUntil(() -> listener.response != null);
		assertTrue(listener.onMainThread);
		return listener.response;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theDataLayerAnswersTheScreenOnItsMainThread() throws Exception {
		Listener listener = Robolectric.buildActivity(Listener.class).setup().get();
		QuestionsDO kept = Quiz.question("1", "People", "Easy", "A|B", "1");
		QuestionsDO updated = Quiz.question("2", "People", "Easy", "A|B", "1");
		updated.actionStatus = "update";
		// The test expects two stored rows from the three given, one of which is marked update,
		// and a response that echoes the timestamp passed in.
		new QuestionsDataBL(listener, listener).insertDBQuestions("BIBLE_EN", ServiceMethods.INSERT_ALL_QUESTIONS,
				new ArrayList<QuestionsDO>(Arrays.asList(kept, updated, Quiz.question("3", "Places", "Easy", "A|B", "1"))), "2026-12-01 00:00:00");
		assertEquals("2026-12-01 00:00:00", answer(listener).timeStamp);
		assertEquals(2, new DatabaseHandler(Quiz.app()).getQuestionCount("BIBLE_EN"));

		AppConstants.selCategory = "'People','Places'";
		AppConstants.selLevel = "Easy";
		listener.response = null;
		new QuestionsDataBL(listener, listener).loadDBQuestionsSize("BIBLE_EN");
		// The count comes back as text: "2", for the People and Places rows at level Easy.
		assertEquals("2", answer(listener).data);

		DatabaseHandler db = new DatabaseHandler(Quiz.app());
		db.addQuestion(Quiz.question("1", "Personas", "Easy", "A|B", "1"), "BIBLE_ES");
		db.addQuestion(Quiz.question("2", "Lugares", "Easy", "A|B", "1"), "BIBLE_ES");
		AppConstants.currentQstns = new ArrayList<QuestionsDO>(Arrays.asList(kept));
		AppConstants.totalQstns = new ArrayList<QuestionsDO>(Arrays.asList(kept, Quiz.question("2", "Places", "Easy", "A|B", "1")));
		listener.response = null;
		// The questions in both AppConstants lists are swapped for the BIBLE_ES rows with the same
		// ids, in place for currentQstns: id 1 becomes Personas and id 2 becomes Lugares.
		new QuestionsDataBL(listener, listener).loadLanguageDBQuestions("BIBLE_ES");
		ArrayList<QuestionsDO> total = (ArrayList<QuestionsDO>) answer(listener).data;
		assertEquals("Lugares", total.get(1).category);
		assertEquals("Personas", AppConstants.currentQstns.get(0).category);

		// Without a level, the load answers with isError set and no data.
		AppConstants.selLevel = null;
		listener.response = null;
		new QuestionsDataBL(listener, listener).loadDBQuestions("BIBLE_EN");
		assertTrue(answer(listener).isError);
		assertNull(listener.response.data);
	}
}
