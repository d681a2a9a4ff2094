/*
 * Keeps the quiz's SQLite database: on first open it creates nine BIBLE_* question tables and
 * ZBIBLE, all with the same columns, plus a SCORE table, and a version change drops and rebuilds
 * them all. The other methods are single-row insert, read, update and delete helpers, plus row
 * counts for scores and for a question table picked by name. Each of these helpers opens the
 * database, runs one statement and closes it again, so calls share no open connection or cursor
 * and may be made in any order.
 */
package com.dalletia.rbiblequiz.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.dataobjects.ScoreDO;

import java.io.IOException;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 3;

	// Database Name
	private static String DB_NAME = "Bible_Quiz.sqlite";

	// Table names
	private static final String TABLE_ZBIBLE = "ZBIBLE";
	private static final String TABLE_SCORE = "SCORE";

	// SCORE Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_SCORE = "score";
	private static final String KEY_DATE = "date";

	// BIBLE_* Table Columns names
	private static final String KEY_BIBLE_ID = "id";
	private static final String KEY_BIBLE_QUIZ = "quiz";
	private static final String KEY_BIBLE_CATEGORY = "category";
	private static final String KEY_BIBLE_LEVEL = "level";
	private static final String KEY_BIBLE_ANSWER = "answer";
	/**
	 * Every question column, okIndex included, is declared TEXT, so values go in and come out as
	 * strings.
	 */
	private static final String KEY_BIBLE_OKINDEX = "okIndex";
	private static final String KEY_BIBLE_BIBLE_REFERENCE = "bibleReference";
	private static final String KEY_BIBLE_ACTION_STATUS = "actionStatus";
	private static final String KEY_BIBLE_TIME_STAMP = "timeStamp";

	public DatabaseHandler(Context context) throws IOException {
		// Only records the name and version; the database is opened, and onCreate or onUpgrade
		// run, on the first getReadableDatabase or getWritableDatabase call.
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v("CREATED", "On create Called:" + db.getPath());
		System.out.println("onCreate is called");

		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, as
		// addQuestion does; the tables that follow repeat this exact column list.
		String CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_ES(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_EN(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_FR(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_DE(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_PT(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_ZH(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_RU(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_AR(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		CREATE_BIBLE_TABLE = "CREATE TABLE BIBLE_IT(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		// ZBIBLE, which deleteZQuestion deletes from, has the BIBLE_* columns too.
		CREATE_BIBLE_TABLE = "CREATE TABLE " + TABLE_ZBIBLE + "(" + KEY_BIBLE_ID
				+ " INTEGER PRIMARY KEY," + KEY_BIBLE_QUIZ + " TEXT,"
				+ KEY_BIBLE_CATEGORY + " TEXT," + KEY_BIBLE_LEVEL + " TEXT,"
				+ KEY_BIBLE_ANSWER + " TEXT," + KEY_BIBLE_OKINDEX + " TEXT,"
				+ KEY_BIBLE_BIBLE_REFERENCE + " TEXT,"
				+ KEY_BIBLE_ACTION_STATUS + " TEXT," + KEY_BIBLE_TIME_STAMP
				+ " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_BIBLE_TABLE);

		// The column order id, name, score, date is what the index-based reads in getScore and
		// getAllScores rely on.
		String CREATE_SCORE_TABLE = "CREATE TABLE SCORE(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_SCORE
				+ " INTEGER," + KEY_DATE + " TEXT" + ")";

		// Run the query against the database
		db.execSQL(CREATE_SCORE_TABLE);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// DROP IF EXISTS works whichever tables the old version had, and every table must be gone
		// before onCreate, whose CREATE TABLE statements lack IF NOT EXISTS and would fail on a
		// surviving table.
		System.out.println("*********************");
		System.out.println("onUpgrade is called");
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_ES");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_EN");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_FR");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_DE");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_PT");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_ZH");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_RU");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_AR");
		db.execSQL("DROP TABLE IF EXISTS " + "BIBLE_IT");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZBIBLE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);

		// Create tables again
		onCreate(db);

	}

	// Functions for manipulating rows
	// Adding new score
	public void addScore(ScoreDO score) {
		// name and date must be non-null because they are trimmed; id is not written, so SQLite
		// picks the next rowid and score.id is left as it was.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, score.name.trim());
		values.put(KEY_SCORE, score.score);
		values.put(KEY_DATE, score.date.trim());

		// Inserting Row
		db.insert(TABLE_SCORE, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * tableName goes into the insert as given and should name one of the BIBLE_* tables or ZBIBLE;
	 * each text field of question must be non-null because each is trimmed, and question.id is not
	 * stored, so the row gets a new id.
	 */
	public void addQuestion(QuestionsDO question, String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_BIBLE_QUIZ, question.quiz.trim());
		values.put(KEY_BIBLE_CATEGORY, question.category.trim());
		values.put(KEY_BIBLE_LEVEL, question.level.trim());
		values.put(KEY_BIBLE_ANSWER, question.answers.trim());
		values.put(KEY_BIBLE_OKINDEX, question.okIndex.trim());
		values.put(KEY_BIBLE_BIBLE_REFERENCE, question.bibleReference.trim());
		values.put(KEY_BIBLE_ACTION_STATUS, question.actionStatus.trim());
		values.put(KEY_BIBLE_TIME_STAMP, question.timeStamp.trim());

		// Inserting Row
		db.insert(tableName, null, values);
		db.close(); // Closing database connection
	}

	// Getting single score, or null when no score has that id
	public ScoreDO getScore(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_SCORE,
				new String[] { KEY_ID, KEY_NAME, KEY_SCORE, KEY_DATE },
				KEY_ID + "=?", new String[] { String.valueOf(id) }, null, null,
				null, null);
		// moveToFirst returns false when no row matches, e.g. getScore(7) when only ids 1 to 5
		// exist; cursor and database are then both closed before null is returned.
		if (cursor != null && !cursor.moveToFirst()) {
			cursor.close();
			db.close();
			return null;
		}

		ScoreDO score = new ScoreDO();
		// Values are read by position in the projection above, with id read as text.
		score.id = cursor.getString(0);
		score.name = cursor.getString(1);
		score.score = cursor.getInt(2);
		score.date = cursor.getString(3);

		cursor.close();
		db.close();
		// return score
		return score;
	}

	// Getting all scores
	public ArrayList<ScoreDO> getAllScores() {
		ArrayList<ScoreDO> scoreList = new ArrayList<ScoreDO>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_SCORE;

		SQLiteDatabase db = this.getReadableDatabase();
		// SELECT * returns columns in table order with no ORDER BY, so rows are not sorted by
		// score; on an empty table moveToFirst is false and an empty list, not null, is returned.
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ScoreDO score = new ScoreDO();
				score.id = cursor.getString(0);
				score.name = cursor.getString(1);
				score.score = cursor.getInt(2);
				score.date = cursor.getString(3);
				// Adding score to list
				scoreList.add(score);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		// return score list
		return scoreList;
	}

	// Updating single score
	public int updateScore(ScoreDO score) {
		// Returns the rows changed: 1 when a row has score.id, 0 when none does, since id is the
		// primary key.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, score.name.trim());
		values.put(KEY_SCORE, score.score);
		values.put(KEY_DATE, score.date.trim());

		// updating row
		int rowsUpdated = db.update(TABLE_SCORE, values, KEY_ID + " = ?",
				new String[] { score.id });
		db.close();
		return rowsUpdated;
	}

	// Updating single question
	public int updateQuestion(QuestionsDO question, String tableName) {
		// Filtering on KEY_ID reaches the question tables' key because KEY_ID and KEY_BIBLE_ID are
		// both "id"; the count returned is 1 on a match and 0 otherwise.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_BIBLE_QUIZ, question.quiz.trim());
		values.put(KEY_BIBLE_CATEGORY, question.category.trim());
		values.put(KEY_BIBLE_LEVEL, question.level.trim());
		values.put(KEY_BIBLE_ANSWER, question.answers.trim());
		values.put(KEY_BIBLE_OKINDEX, question.okIndex.trim());
		values.put(KEY_BIBLE_BIBLE_REFERENCE, question.bibleReference.trim());
		values.put(KEY_BIBLE_ACTION_STATUS, question.actionStatus.trim());
		values.put(KEY_BIBLE_TIME_STAMP, question.timeStamp.trim());

		// updating row
		int rowsUpdated = db.update(tableName, values, KEY_ID + " = ?",
				new String[] { question.id });
		db.close();
		return rowsUpdated;
	}

	// Deleting single score
	public void deleteScore(ScoreDO score) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting an id that no longer exists removes nothing and raises no error.
		db.delete(TABLE_SCORE, KEY_ID + " = ?", new String[] { score.id });
		db.close();
	}

	// Deleting single question from ZBIBLE
	public void deleteZQuestion(QuestionsDO question) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Always targets ZBIBLE, whatever table the question was read from; deleteQuestion takes
		// the table as a parameter instead.
		db.delete(TABLE_ZBIBLE, KEY_ID + " = ?", new String[] { question.id });
		db.close();
	}

	// Deleting single question
	public void deleteQuestion(QuestionsDO question, String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(tableName, KEY_ID + " = ?", new String[] { question.id });
		db.close();
	}

	public int getScoreCount() {
		String countQuery = "SELECT  COUNT(*) FROM " + TABLE_SCORE;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// COUNT(*) yields exactly one row even on an empty table, where it is 0, so moveToFirst
		// needs no check; the value is read as a string and parsed.
		cursor.moveToFirst();

		int records = Integer.parseInt(cursor.getString(0));
		cursor.close();
		db.close();

		return records;
	}

	/**
	 * table is joined into the SQL unquoted, so it must name an existing table; for example
	 * BIBLE_EN on a fresh install gives 0.
	 */
	public int getQuestionCount(String table) {
		String countQuery = "SELECT  COUNT(*) FROM " + table;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		int records = Integer.parseInt(cursor.getString(0));
		cursor.close();
		db.close();

		return records;
	}

	// For altering the tables by queries
	public void runRawQuery(String query) {
		// execSQL is for statements that return no rows, such as ALTER TABLE, UPDATE or INSERT.
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(query);
		db.close();
	}
}
