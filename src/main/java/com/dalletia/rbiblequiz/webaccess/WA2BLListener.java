package com.dalletia.rbiblequiz.webaccess;

/**
 * Class for communicating webaccess with business layer using Listener.<br>
 * This interface method returns Response object<br>
 *
 */
public interface WA2BLListener {

	/**
	 * Returns Response object
	 *
	 * @param response
	 */
	public void dataDownloaded(Response response);
}
