package com.dalletia.rbiblequiz.webaccess;

import com.dalletia.rbiblequiz.utilities.LogUtils;

import org.json.JSONObject;

/**
 * This class frames the service request parameters(generally in JSON format).<br>
 * JSON framing depends on {@link ServiceMethods} enum object.
 *
 */
public class ServiceRequests {

	/**
	 * This method makes string in JSON format.
	 *
	 * @param method
	 * @param parameters
	 * @return
	 */
	public static String buildJSONString(ServiceMethods method, Object[] parameters) {

		if (parameters == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();

		try {
			// no method adds fields yet, so the object stays empty
			switch (method) {
			}

		} catch (Exception e) {
			LogUtils.error("ServiceRequests", "Error while creating " + method.toString() + " request" + e.toString());
		}

		return jsonObj.toString();
	}

}
