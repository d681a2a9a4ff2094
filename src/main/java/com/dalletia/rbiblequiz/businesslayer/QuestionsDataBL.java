/*
 * Runs SQLite work for quiz questions and scores on background threads and reports each outcome
 * through dataDownloaded, which BaseBL passes to the screen on its UI thread. Every public method
 * starts a new Thread with one runnable and returns true at once, so the boolean only means the
 * work was started. The real outcome arrives later as a Response tagged with a ServiceMethods
 * value. Each runnable builds its Response as an error and clears isError only after its work
 * finishes, so an IOException still sends a reply, marked as an error.
 */
package com.dalletia.rbiblequiz.businesslayer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.dataobjects.ScoreDO;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.io.IOException;
import java.util.ArrayList;

public class QuestionsDataBL extends BaseBL {
	private static final String TAG = "QuestionsDataBL";

	public QuestionsDataBL(Context mContext, BL2PLDataListener bl2plListener) {
		super(mContext, bl2plListener);
	}

	/**
	 * The download timestamp is carried through so the reply can return it, and method decides
	 * whether the list is a full load or a set of changes.
	 */
	public boolean insertDBQuestions(String selTableName,
			ServiceMethods method, ArrayList<QuestionsDO> allQuestions,
			String timeStamp) {
		Thread t = new Thread(new InsertDBRunnable(selTableName, method,
				allQuestions, timeStamp));
		t.start();
		return true;
	}

	public boolean loadDBQuestions(String selTableName) {
		Thread t = new Thread(new LoadQuestionsRunnable(selTableName));
		t.start();
		return true;
	}

	public boolean loadDBQuestionsSize(String selTableName) {
		Thread t = new Thread(new LoadQuestionsSizeRunnable(selTableName));
		t.start();
		return true;
	}

	public boolean loadDBScores() {
		Thread t = new Thread(new LoadDBScoresRunnable());
		t.start();
		return true;
	}

	public boolean loadLanguageDBQuestions(String selTableName) {
		Thread t = new Thread(new LoadLanguageDBRunnable(selTableName));
		t.start();
		return true;
	}

	class LoadQuestionsRunnable implements Runnable {

		private String selTableName = "";
		private ArrayList<QuestionsDO> allQuestions = new ArrayList<QuestionsDO>();

		public LoadQuestionsRunnable(String selTableName) {
			this.selTableName = selTableName;
		}

		@Override
		public void run() {
			// Starts as the failure reply; the error flag is cleared only when the filtered query
			// actually runs.
			Response response = new Response(
					ServiceMethods.LOAD_DB_QUESTIONS, true, null, "");
			try {
				DatabaseHandler dbManager = new DatabaseHandler(mContext);
				QuestionsDO question;
				SQLiteDatabase db = dbManager.getReadableDatabase();
				// Both a category and a level must be selected, or no query runs and the error
				// reply is sent. selCategory is placed raw inside IN(...), so it must already be a
				// list that is valid there. selLevel is wrapped in single quotes.
				if (AppConstants.selCategory != null && AppConstants.selLevel != null) {
					String sql = "SELECT * FROM " + selTableName
							+ " where  category IN("
							+ AppConstants.selCategory + ") AND level='"
							+ AppConstants.selLevel + "'";
					Log.e("from Questions", "" + sql);
					Cursor cursor = db.rawQuery(sql, null);

					// The first moveToNext lands on the first row. With no matching rows, the
					// reply is an empty list with isError false.
					if (cursor.moveToNext()) {

						do {

							question = new QuestionsDO();
							// Columns are read by position, so the table must keep the order id,
							// quiz, category, level, answers, okIndex, bibleReference,
							// actionStatus, timeStamp. LoadLanguageDBRunnable repeats the same
							// mapping.
							question.id = cursor.getString(0);
							question.quiz = cursor.getString(1);
							question.category = cursor.getString(2);
							question.level = cursor.getString(3);
							question.answers = cursor.getString(4);
							question.okIndex = cursor.getString(5);
							question.bibleReference = cursor.getString(6);
							question.actionStatus = cursor.getString(7);
							question.timeStamp = cursor.getString(8);
							allQuestions.add(question);

						} while (cursor.moveToNext());

					}
					// A shallow copy of the list is handed to the listener.
					response.data = allQuestions.clone();
					response.isError = false;
					cursor.close();

				}
				// The database is closed whether or not the query ran.
				db.close();
				dbManager.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			dataDownloaded(response);
		}
	}

	class LoadDBScoresRunnable implements Runnable {
		private ArrayList<ScoreDO> allScores;

		@Override
		public void run() {
			Response response = new Response(ServiceMethods.LOAD_DB_SCORES,
					true, null, "");
			try {
				DatabaseHandler dbManager = new DatabaseHandler(mContext);
				Log.d("Reading: ", "Reading all Scores..");
				// Each score is logged, then a shallow copy of the list becomes the reply data; no
				// table or selection filter applies here.
				allScores = dbManager.getAllScores();
				for (ScoreDO item : allScores) {
					String log = "Id: " + item.id + " ,Name: " + item.name
							+ " ,score: " + item.score + " ,Date: " + item.date;
					Log.d("Name: ", log);
				}
				response.data = allScores.clone();
				response.isError = false;
				dbManager.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
			dataDownloaded(response);
		}

	}

	class LoadQuestionsSizeRunnable implements Runnable {

		private String selTableName = "";

		public LoadQuestionsSizeRunnable(String selTableName) {
			this.selTableName = selTableName;
		}

		@Override
		public void run() {
			Response response = new Response(
					ServiceMethods.LOAD_DB_QUESTIONS_SIZE, true, null, "");
			try {
				DatabaseHandler dbManager = new DatabaseHandler(mContext);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				if (AppConstants.selCategory != null && AppConstants.selLevel != null) {
					String sql = "SELECT count(*) FROM " + selTableName
							+ " where  category IN("
							+ AppConstants.selCategory + ") AND level='"
							+ AppConstants.selLevel + "'";
					Log.e("from size", "" + sql);
					Cursor cursor = db.rawQuery(sql, null);
					// count(*) yields exactly one row, so moveToFirst needs no check. The count is
					// sent as a String, for example "25".
					cursor.moveToFirst();
					response.data = cursor.getString(0);
					Log.e("total", "" + cursor.getString(0));
					response.isError = false;
					cursor.close();

				}
				db.close();
				dbManager.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			dataDownloaded(response);
		}
	}

	class InsertDBRunnable implements Runnable {

		private String selTableName = "";
		private ArrayList<QuestionsDO> allQuestions = new ArrayList<QuestionsDO>();
		ServiceMethods method;
		String timeStamp;

		public InsertDBRunnable(String selTableName, ServiceMethods method,
				ArrayList<QuestionsDO> allQuestions, String timeStamp) {
			this.selTableName = selTableName;
			this.method = method;
			this.allQuestions = allQuestions;
			this.timeStamp = timeStamp;
		}

		@Override
		public void run() {
			Response response = new Response(method, true, null, "");

			int records = 0;
			try {
				DatabaseHandler dbManager = new DatabaseHandler(mContext);
				// A full load inserts only rows whose actionStatus is "add" and ignores the rest.
				// An update applies each row in list order: add id 7, update id 3, delete id 5
				// becomes addQuestion, updateQuestion, deleteQuestion. Rows with any other status
				// are skipped.
				if (method.equals(ServiceMethods.INSERT_ALL_QUESTIONS)) {
					Log.d("Inserting: ", "Inseting all questions..");
					for (QuestionsDO questn : allQuestions) {
						if (questn.actionStatus.equals("add")) {
							dbManager.addQuestion(questn, selTableName);
						}
					}
					// The resulting row count is only logged, not returned.
					records = dbManager.getQuestionCount(selTableName);
					LogUtils.error(TAG, "Inserted Records Successfully size "
							+ records);
				} else if (method.equals(ServiceMethods.INSERT_UPDATED_QUESTIONS)) {
					LogUtils.debug(TAG, "Updating all questions..");
					for (QuestionsDO questn : allQuestions) {
						if (questn.actionStatus.equals("add")) {
							LogUtils.error(TAG, "Added at " + questn.id);
							dbManager.addQuestion(questn, selTableName);
						} else if (questn.actionStatus.equals("update")) {
							LogUtils.error(TAG, "updated at " + questn.id);
							dbManager.updateQuestion(questn, selTableName);
						} else if (questn.actionStatus.equals("delete")) {
							LogUtils.error(TAG, "deleted at " + questn.id);
							dbManager.deleteQuestion(questn, selTableName);
						}
					}
					records = dbManager.getQuestionCount(selTableName);

					LogUtils.error(TAG, "Total Records After Update " + records);
				}
				response.isError = false;
				// The timestamp is echoed only on the success path; SplashActivity saves it from
				// this reply.
				response.timeStamp = timeStamp;
				dbManager.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
			dataDownloaded(response);
		}
	}

	/**
	 * Re-reads from selTableName the rows whose ids match questions already held in AppConstants.
	 * The current questions are replaced in AppConstants.currentQstns, but only if that list
	 * exists. The total-question rows become the reply data.
	 */
	class LoadLanguageDBRunnable implements Runnable {

		private String selTableName = "";
		private ArrayList<QuestionsDO> allQuestions = new ArrayList<QuestionsDO>();
		private ArrayList<QuestionsDO> allRandomQuestions = new ArrayList<QuestionsDO>();

		public LoadLanguageDBRunnable(String selTableName) {
			this.selTableName = selTableName;
		}

		@Override
		public void run() {
			Response response = new Response(
					ServiceMethods.LOAD_LANGUAGE_QUESTIONS, true, null, "");
			String qustnId = "";
			String sql;
			Cursor cursor;
			QuestionsDO question;
			try {
				DatabaseHandler dbManager = new DatabaseHandler(mContext);
				SQLiteDatabase db = dbManager.getReadableDatabase();
				if (AppConstants.currentQstns != null) {
					// The joined id string is only logged. Ids 4 and 9 give "4, 9, ", and cutting
					// at the last comma leaves "4, 9".
					for (QuestionsDO item : AppConstants.currentQstns) {
						qustnId = qustnId + item.id + ", ";
					}
					if (qustnId.length() > 0) {
						qustnId = qustnId.substring(0,
								qustnId.lastIndexOf(","));
					}
					LogUtils.error("Selected Current Question Ids", "" + qustnId);
					if (AppConstants.selCategory != null && AppConstants.selLevel != null) {
						// Ids are bound as query arguments with one ? per id, so two ids give "id
						// IN(?, ?)".
						String[] currentIdArgs = questionIdArgs(AppConstants.currentQstns);
						sql = "SELECT * FROM " + selTableName + " where id IN("
								+ placeholders(currentIdArgs.length) + ")";
						Log.e("from Questions", "" + sql);
						cursor = db.rawQuery(sql, currentIdArgs);

						if (cursor.moveToNext()) {

							do {

								question = new QuestionsDO();
								question.id = cursor.getString(0);
								question.quiz = cursor.getString(1);
								question.category = cursor.getString(2);
								question.level = cursor.getString(3);
								question.answers = cursor.getString(4);
								question.okIndex = cursor.getString(5);
								question.bibleReference = cursor.getString(6);
								question.actionStatus = cursor.getString(7);
								question.timeStamp = cursor.getString(8);
								allRandomQuestions.add(question);

							} while (cursor.moveToNext());

						}
						cursor.close();
						// The current list is swapped for the freshly read rows. Ids with no row
						// in this table drop out, and the order follows the query result.
						AppConstants.currentQstns = (ArrayList<QuestionsDO>) allRandomQuestions.clone();
					}
				}
				// The id string is reset before the same logging step runs for the total
				// questions.
				qustnId="";
				for (QuestionsDO item : AppConstants.totalQstns) {
					qustnId = qustnId + item.id + ", ";
				}
				if (qustnId.length() > 0) {
					qustnId = qustnId.substring(0, qustnId.lastIndexOf(","));
				}
				LogUtils.error("Selected Question Ids", "" + qustnId);
				if (AppConstants.selCategory != null && AppConstants.selLevel != null) {
					String[] totalIdArgs = questionIdArgs(AppConstants.totalQstns);
					sql = "SELECT * FROM " + selTableName + " where id IN("
							+ placeholders(totalIdArgs.length) + ")";
					Log.e("from Questions", "" + sql);
					cursor = db.rawQuery(sql, totalIdArgs);

					if (cursor.moveToNext()) {

						do {

							question = new QuestionsDO();
							question.id = cursor.getString(0);
							question.quiz = cursor.getString(1);
							question.category = cursor.getString(2);
							question.level = cursor.getString(3);
							question.answers = cursor.getString(4);
							question.okIndex = cursor.getString(5);
							question.bibleReference = cursor.getString(6);
							question.actionStatus = cursor.getString(7);
							question.timeStamp = cursor.getString(8);
							allQuestions.add(question);

						} while (cursor.moveToNext());

					}
					// Only the total-question rows travel in the reply; the current questions
					// reach callers through AppConstants.currentQstns.
					response.data = allQuestions.clone();
					response.isError = false;
					cursor.close();
				}
				db.close();
				dbManager.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			dataDownloaded(response);
		}

		/**
		 * Collects the ids in iteration order as strings, matching the ? count that placeholders
		 * builds from the same length.
		 */
		private String[] questionIdArgs(Iterable<QuestionsDO> questions) {
			ArrayList<String> ids = new ArrayList<String>();
			for (QuestionsDO q : questions) {
				ids.add(String.valueOf(q.id));
			}
			return ids.toArray(new String[ids.size()]);
		}

		/**
		 * Builds count comma-separated ? marks: 3 gives "?, ?, ?" and 0 gives an empty string.
		 */
		private String placeholders(int count) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < count; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append("?");
			}
			return sb.toString();
		}
	}

}
