/*
 * Wraps an org.json object in this package's types. Each getter delegates to the platform object
 * and rewraps any org.json.JSONException in JSONException, so callers catch one checked type.
 * Nested arrays and objects come back in fresh wrappers. An object is built from text, from a
 * JSONTokener's buffered text, or, inside the package, around an existing platform object.
 */
package com.dalletia.rbiblequiz.json;

/**
 * A JSON object, parsed and read through the platform's org.json.
 */
public class JSONObject {

	private final org.json.JSONObject object;

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	public JSONObject(String source) throws JSONException {
		try {
			object = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject(JSONTokener tokener) throws JSONException {
		// The tokener's text is parsed just as a string would be, so a stream that does not hold a
		// JSON object fails here.
		this(tokener.text);
	}

	public boolean has(String name) {
		return object.has(name);
	}

	public String getString(String name) throws JSONException {
		try {
			// org.json returns a number stored under the name as its text, so {"n": 3} gives "3".
			return object.getString(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public int getInt(String name) throws JSONException {
		try {
			return object.getInt(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public double getDouble(String name) throws JSONException {
		try {
			return object.getDouble(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean getBoolean(String name) throws JSONException {
		try {
			return object.getBoolean(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONArray getJSONArray(String name) throws JSONException {
		try {
			return new JSONArray(object.getJSONArray(name));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject getJSONObject(String name) throws JSONException {
		try {
			return new JSONObject(object.getJSONObject(name));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}
}
