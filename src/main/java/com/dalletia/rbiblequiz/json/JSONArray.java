/*
 * Wraps an org.json array in this package's types; index lookups rethrow org.json failures as this
 * package's JSONException.
 */
package com.dalletia.rbiblequiz.json;

/**
 * A JSON array, read through the platform's org.json.
 */
public class JSONArray {

	private final org.json.JSONArray array;

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}
}
