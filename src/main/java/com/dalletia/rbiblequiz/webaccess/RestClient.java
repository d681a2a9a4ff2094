package com.dalletia.rbiblequiz.webaccess;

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
		// 1 = GET, 2 = POST
		if (requestType == 1)
		{
			HttpHelper httpHelper = new HttpHelper();
			inputStream = httpHelper.sendGETRequest(ServiceURLs.getRequestedURL(serviceMethods, params), ServiceURLs.getHeaders(serviceMethods));
		}
		else if (requestType == 2)
		{
			HttpHelper httpHelper = new HttpHelper();
			inputStream =httpHelper.sendPOSTRequest(ServiceURLs.getRequestedURL(serviceMethods, null), ServiceRequests.buildJSONString(serviceMethods, params), ServiceURLs.getHeaders(serviceMethods));
		}


		return inputStream;

	}
}
