package com.dalletia.rbiblequiz.json;

/**
 * Thrown when JSON text can't be parsed or a value is missing or of another type.
 */
public class JSONException extends Exception {

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
