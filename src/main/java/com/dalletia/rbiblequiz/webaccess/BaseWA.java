package com.dalletia.rbiblequiz.webaccess;

import android.content.Context;

import com.dalletia.rbiblequiz.handlers.BaseHandler;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.utilities.NetworkUtility;

import java.io.InputStream;

/**
 * This is the base class for all webaccess classes.<br>
 * <br>
 * <b>Activity -> BO(Business Object: can be all UI level or some logic like calculation etc) -> BL <-> WA(webaccess)</b><br>
 * <br>
 * <b>webaccess only</b> communicates with BusinessLogic layer.<br>
 *
 */
public class BaseWA {
	private Context mContext;
	private WA2BLListener wa2blListener;

	/**
	 * Constructor
	 *
	 * @param context
	 * @param webAccessListener
	 */
	public BaseWA(Context context, WA2BLListener webAccessListener) {
		mContext = context;
		wa2blListener = webAccessListener;
	}

	/**
	 * Starts Service call in Seperate thread
	 *
	 * @param method
	 * @param parameters
	 * @return
	 */
	public boolean startDataDownload(ServiceMethods method, Object[] parameters) {
		return startDataDownload(method, parameters, null);
	}

	/**
	 * Starts Service call in Seperate thread
	 *
	 * @param method
	 * @param parameters
	 * @param filePath
	 * @return
	 */
	public boolean startDataDownload(ServiceMethods method, Object[] parameters, String filePath) {
		boolean returnValue = false;
		// true if network connection is available
		if (NetworkUtility.isNetworkConnectionAvailable(mContext)) {
			returnValue = true;
			// starts the service call in thread
			HTTPSimulator httpSimulator = new HTTPSimulator(
					new HttpSimulator2WAListener() {

						@Override
						public void onResponseReceived(Response response) {
							respondWithData(response);
						}
					}, method, parameters, filePath);
			httpSimulator.start();
		}

		return returnValue;
	}

	/**
	 * Listener through which the request thread hands its Response object back to this class.
	 */
	public interface HttpSimulator2WAListener {

		/**
		 * Returns Response object
		 *
		 * @param response
		 */
		public void onResponseReceived(Response response);
	}

	/**
	 * Responds to listener with response data.
	 *
	 * @param response
	 */
	protected void respondWithData(Response response) {
		wa2blListener.dataDownloaded(response);
	}

	/**
	 * This class sends server request and receive response and passes the data to {@link HttpSimulator2WAListener} to return data to active activity.
	 *
	 */
	class HTTPSimulator extends Thread {

		HttpSimulator2WAListener httpSimulator2WAListener;
		ServiceMethods method;
		Object[] parameters;
		String postFilePath;

		/**
		 * Constructor
		 *
		 * @param httpSimulator2WAListener
		 *            Listener to return data to active activity
		 * @param method
		 *            Method to send request
		 * @param parameters
		 *            Service parameters
		 */
		public HTTPSimulator(HttpSimulator2WAListener httpSimulator2WAListener, ServiceMethods method, Object[] parameters) {
			this.httpSimulator2WAListener = httpSimulator2WAListener;
			this.method = method;
			this.parameters = parameters;
		}

		/**
		 * Constructor
		 *
		 * @param httpSimulator2WAListener
		 *            Listener to return data to active activity
		 * @param method
		 *            Method to send request
		 * @param parameters
		 *            Service parameters
		 * @param filePath
		 *            Path of the file to post
		 */
		public HTTPSimulator(HttpSimulator2WAListener httpSimulator2WAListener, ServiceMethods method, Object[] parameters, String filePath) {
			this(httpSimulator2WAListener, method, parameters);
			this.postFilePath = filePath;
		}

		@Override
		public void run() {
			Response response = new Response(method, true,"Unable to connect server, please try again.", "");
			InputStream iStream = null;
			try {
				LogUtils.info("BQServiceLog", "************************************");
				LogUtils.info("BQServiceLog", "WebService: " + method);
				RestClient client = new RestClient();
				iStream = client.sendRequest(method, parameters, postFilePath);
				if (iStream != null) {
					BaseHandler handler = BaseHandler.getHandler(method);

					if (handler != null) {
						LogUtils.info("BQServiceLog", "Parsing started");
						handler.parse(iStream);
						LogUtils.info("BQServiceLog", "Parsing completed");

						if (handler.getExecutionStatus()) {
							response.isError = false;
							response.data = handler.getData();
							response.timeStamp=(String)handler.getSeverTimeStamp();
						} else {
							response.isError = true;
							String errMsg = handler.getErrorMessage();
							if (errMsg != null && errMsg.equalsIgnoreCase("") == false) {
								response.data = errMsg;
							}
						}
					} else
						LogUtils.info("BQServiceLog", "Handler null");
				} else
					LogUtils.info("BQServiceLog", "InputStream null");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (iStream != null) {
						iStream.close();
					}
				} catch (Exception e) {
				}

			}
			this.httpSimulator2WAListener.onResponseReceived(response);
		}
	}

}
