package com.dalletia.rbiblequiz.webaccess;

import com.dalletia.rbiblequiz.common.AppConstants;

/**
 * This class returns the requested URL.
 *
 */
public class ServiceURLs {

    
	/**
	 * Server root path
	 */
	public static final String LOCAL_SERVER = "http://203.0.113.10:90/test/bibleapp/services.php/bibleapp";

  
	/**
	 * Live root path; the system property quiz.server points it elsewhere, e.g. at a stand-in.
	 */
	public static final String LIVE_SERVER= System.getProperty("quiz.server", "http://www.quiz-service.example/biblecms/services.php/bibleapp");


    /**
	 * It provides the specific service URL based on service methods.
	 *
	 * @param wsMethod
	 * @param params
	 * @return String
	 */
	public static String getRequestedURL(ServiceMethods wsMethod, Object[] params)
	{
		String url = null;
		switch (wsMethod) {
		case LOAD_ALL_QUESTIONS:
		    url = LIVE_SERVER + "/getquestatusaftertimebylang/" + 0 + "/"
		    + params[0];
			break;
			
		case LOAD_UPDATED_QUESTIONS:
		    url = LIVE_SERVER + "/getquestatusaftertimebylang/" + params[0]+"/"+params[1];
			break;

		default:
			url = null;
		}
		return url;
	}
	
	/**
	 * It provides request type(POST request or GET request) based on service methods.
	 *
	 * @param method
	 * @return int
	 */
	public static int getRequestType(ServiceMethods method) {
		if(method==ServiceMethods.LOAD_ALL_QUESTIONS || method==ServiceMethods.LOAD_UPDATED_QUESTIONS)
			return AppConstants.GET;
		return 0;
	}

	/**
	 * It provides request headers(Currently not in use).
	 *
	 * @param method
	 * @return
	 */
	public static ConHeader[] getHeaders(ServiceMethods method) {
		return null;
	}

}
