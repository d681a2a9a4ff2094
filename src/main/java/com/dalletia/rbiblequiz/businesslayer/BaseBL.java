/*
 * Base for business-layer classes. It receives web-access results as a WA2BLListener and passes
 * each Response to the screen listener on that Activity's UI thread.
 */
package com.dalletia.rbiblequiz.businesslayer;

import android.app.Activity;
import android.content.Context;

import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.WA2BLListener;

public class BaseBL implements WA2BLListener {
	BL2PLDataListener bl2plListener;

	public Context mContext;

	public BaseBL(Context context, BL2PLDataListener listener) {
		mContext = context;
		bl2plListener = listener;
	}

	@Override
	public void dataDownloaded(Response data) {
		// Results reach the listener only when it is an Activity, since runOnUiThread is an
		// Activity method; so dataRetreived runs on the main thread.
		if (bl2plListener != null && bl2plListener instanceof Activity) {
			((Activity) bl2plListener).runOnUiThread(new DataRetreivedRunnable(
					bl2plListener, data));
		}
	}

	class DataRetreivedRunnable implements Runnable {
		Response data;
		BL2PLDataListener listener;

		DataRetreivedRunnable(BL2PLDataListener listener, Response response) {
			this.listener = listener;
			this.data = response;
		}

		@Override
		public void run() {
			listener.dataRetreived(data);
		}

	}
}
