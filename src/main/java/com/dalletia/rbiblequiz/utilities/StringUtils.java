package com.dalletia.rbiblequiz.utilities;

public class StringUtils {

	/**
	 * Splits a question's answers text on "|", e.g. "Moses|Aaron" gives "Moses" and "Aaron".
	 */
	public static String[] splitText(String text) {
		return text.split("\\|");
	}
}
