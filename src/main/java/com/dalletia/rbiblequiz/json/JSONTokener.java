package com.dalletia.rbiblequiz.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the JSON text read from a stream, decoded as UTF-8, for JSONObject to parse.
 */
public class JSONTokener {

	final String text;

	public JSONTokener(InputStream in) throws JSONException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			text = out.toString("UTF-8");
		} catch (IOException e) {
			throw new JSONException(e);
		}
	}
}
