/*
 * Robolectric tests of the download parsers and their helpers. BaseHandler.getHandler picks a
 * parser for each ServiceMethods value, and parse() feeds it a body as UTF-8 bytes. The tests read
 * back the status, the server timestamp and the QuestionsDO rows, and they pin the fallback values
 * of the text conversions and of CustomJSONObject.
 */
package com.dalletia.rbiblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.handlers.AllQuestionsHandler;
import com.dalletia.rbiblequiz.handlers.AllUpdatedQuestionsHandler;
import com.dalletia.rbiblequiz.handlers.BaseHandler;
import com.dalletia.rbiblequiz.handlers.CustomJSONObject;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

	private static BaseHandler parse(ServiceMethods method, String body) {
		BaseHandler handler = BaseHandler.getHandler(method);
		handler.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
		return handler;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachDownloadHasItsHandlerThatParsesTheQuestionsOrFails() {
		assertTrue(BaseHandler.getHandler(ServiceMethods.LOAD_ALL_QUESTIONS) instanceof AllQuestionsHandler);
		assertNull(BaseHandler.getHandler(ServiceMethods.LOAD_DB_SCORES));

		// Feed keys map onto QuestionsDO fields: questions_id to id, answer to answers and
		// action_status to actionStatus. Accented text survives the UTF-8 read, and a question
		// gets no timeStamp of its own.
		BaseHandler handler = parse(ServiceMethods.LOAD_UPDATED_QUESTIONS, "{\"timestamp\": \"2026-12-01 08:00:00\", \"questions\": "
				+ "[{\"questions_id\": \"7\", \"category\": \"Places\", \"level\": \"Easy\", \"okindex\": \"2\", \"answer\": \"Belén|Nazaret\","
				+ " \"quiz\": \"¿Dónde?\", \"bible_reference\": \"Mateo 2:1\", \"action_status\": \"update\"}]}");
		assertTrue(handler instanceof AllUpdatedQuestionsHandler);
		assertTrue(handler.getExecutionStatus());
		assertEquals("2026-12-01 08:00:00", handler.getSeverTimeStamp());
		QuestionsDO question = ((ArrayList<QuestionsDO>) handler.getData()).get(0);
		assertEquals("7", question.id);
		assertEquals("Belén|Nazaret", question.answers);
		assertEquals("update", question.actionStatus);
		assertNull(question.timeStamp);

		// An empty questions list still counts as success but leaves getData() null, not an empty
		// list.
		handler = parse(ServiceMethods.LOAD_ALL_QUESTIONS, "{\"timestamp\": \"0\", \"questions\": []}");
		assertTrue(handler.getExecutionStatus());
		assertNull(handler.getData());
		// Text that is not JSON, or JSON without a questions key, makes the execution fail.
		assertFalse(parse(ServiceMethods.LOAD_ALL_QUESTIONS, "Cannot read questions.tsv").getExecutionStatus());
		assertFalse(parse(ServiceMethods.LOAD_ALL_QUESTIONS, "{\"timestamp\": \"0\"}").getExecutionStatus());
	}

	@Test
	public void textConversionsFallBackToZeroOrFalse() {
		BaseHandler handler = BaseHandler.getHandler(ServiceMethods.LOAD_ALL_QUESTIONS);
		assertEquals(12, handler.string2Int("12"));
		// Anything that is not a plain integer, or is null, falls back to 0.
		assertEquals(0, handler.string2Int("12a"));
		assertEquals(0, handler.string2Int(null));
		assertEquals(1.5f, handler.string2Float("1.5"), 0);
		assertEquals(0f, handler.string2Float("one"), 0);
		// Only "SUCCESS" counts as true; "true" and "" both give false.
		assertTrue(handler.string2Boolean("SUCCESS"));
		assertFalse(handler.string2Boolean("true"));
		assertFalse(handler.string2Boolean(""));
	}

	@Test
	public void jsonObjectsGiveDefaultsForMissingKeysAndUnparsableText() {
		// Unparsable text behaves like an empty object: no keys, null for strings and arrays, and
		// 0 for numbers.
		CustomJSONObject broken = new CustomJSONObject("not json", "test");
		assertFalse(broken.has("a"));
		assertNull(broken.getString("a"));
		assertEquals(0, broken.getInt("a"));
		assertNull(broken.getJSONArray("a"));

		CustomJSONObject json = new CustomJSONObject("{\"n\": 3, \"d\": 2.5, \"b\": true, \"o\": {\"s\": \"x\"}}", "test");
		// A number read as a string comes back as its text.
		assertEquals("3", json.getString("n"));
		assertEquals(2.5, json.getDouble("d"), 0);
		assertTrue(json.getBoolean("b"));
		assertEquals("x", new CustomJSONObject(json.getJSONObject("o"), "test").getString("s"));
		assertEquals(0, json.getInt("missing"));
		assertEquals(0.0, json.getDouble("missing"), 0);
		assertFalse(json.getBoolean("missing"));
		assertNull(json.getJSONObject("missing"));
		// A value of the wrong type gives the default 0 instead of an error.
		assertEquals(0, json.getInt("o"));
	}
}
