package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.QuestionServer;

/**
 * The tests' shared steps: the network, the question server stand-in, the app's threads and
 * the screens it starts.
 */
final class Quiz {

	/**
	 * The stand-in's data file. The stand-in starts with the first test, on a free port of
	 * 127.0.0.1, and quiz.server points at it before the app reads it.
	 */
	static final Path data;

	static {
		try {
			data = Files.createTempFile("questions", ".tsv");
			HttpServer server = QuestionServer.start(0, data);
			System.setProperty("quiz.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/biblecms/services.php/bibleapp");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** No active network, so nothing is downloaded. */
	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The rows of stubs/questions.tsv. */
	static String rows() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/questions.tsv")), StandardCharsets.UTF_8);
	}

	/** The stand-in serves these rows from now on. */
	static void serve(String rows) throws IOException {
		Files.write(data, rows.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper until the app's threads have answered, for 30 s at the most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The screen that this one started, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the latest dialog, DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static int count(String sql, String... args) throws Exception {
		SQLiteDatabase db = new DatabaseHandler(app()).getReadableDatabase();
		android.database.Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	static QuestionsDO question(String id, String category, String level, String answers, String okIndex) {
		QuestionsDO q = new QuestionsDO();
		q.id = id;
		q.quiz = "Question " + id;
		q.category = category;
		q.level = level;
		q.answers = answers;
		q.okIndex = okIndex;
		q.bibleReference = "John 3:" + id;
		q.actionStatus = "add";
		q.timeStamp = "2026-01-01 00:00:00";
		return q;
	}
}
