package com.dalletia.rbiblequiz.webaccess;

import com.dalletia.rbiblequiz.common.AppConstants;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class selects appropriate request type(GET or POST) which is defined in ServiceURLs.
 *
 */
public class RestClient {

	/**
	 * Service Methods
	 *
	 * @param serviceMethods
	 * @param params
	 * @param filePath
	 * @return InputStream
	 * @throws IOException
	 */
	public InputStream sendRequest(ServiceMethods serviceMethods, Object[] params, String filePath) throws IOException{

		InputStream inputStream = null;

		int requestType = ServiceURLs.getRequestType(serviceMethods);
		if (requestType == AppConstants.GET)
		{
			HttpHelper httpHelper = new HttpHelper();
			inputStream = httpHelper.sendGETRequest(ServiceURLs.getRequestedURL(serviceMethods, params), ServiceURLs.getHeaders(serviceMethods));
		}
		else if (requestType == AppConstants.POST)
		{
			HttpHelper httpHelper = new HttpHelper();
			inputStream =httpHelper.sendPOSTRequest(ServiceURLs.getRequestedURL(serviceMethods, null), ServiceRequests.buildJSONString(serviceMethods, params), ServiceURLs.getHeaders(serviceMethods));
		}


		return inputStream;

	}
}
