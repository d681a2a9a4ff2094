package com.dalletia.rbiblequiz.json;

/**
 * Lets a class produce its complete JSON text itself, and that text must already be valid JSON.
 */
public interface JSONString {
	/**
	 * The toJSONString method allows a class to produce its own JSON
	 * serialization.
	 *
	 * @return A strictly syntactically correct JSON text.
	 */
	public String toJSONString();
}
