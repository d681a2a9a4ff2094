/*
 * Callback through which business-layer classes hand a Response to a screen.
 */
package com.dalletia.rbiblequiz.businesslayer;

import com.dalletia.rbiblequiz.webaccess.Response;

public interface BL2PLDataListener {

	public void dataRetreived(Response data);
}
