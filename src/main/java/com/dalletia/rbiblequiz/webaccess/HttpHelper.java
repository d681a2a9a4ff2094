/*
 * Sends HTTP GET and POST requests through the Apache HttpClient and hands back the response body
 * as a raw stream. Each send method builds a fresh client from getHttpClient, escapes spaces in
 * the URL, attaches the caller's headers, executes the request and returns the entity stream, or
 * null when any step throws, since every exception is caught and only logged. The caller owns the
 * returned stream and must close it. getInputStreamFromOtherUrl goes through HttpURLConnection
 * instead and shares none of the client setup.
 */
package com.dalletia.rbiblequiz.webaccess;

import com.dalletia.rbiblequiz.utilities.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This is the Helper class having utility methods for sending POST and GET request.<br>
 * </br>
 *
 */
public class HttpHelper {
	/**
	 * Connect timeout in milliseconds: 50*1000 = 50000.
	 */
	private int TIMEOUT_CONNECT_MILLIS = 50*1000;
    /**
     * Read timeout is tied to the connect timeout, 50000 - 5000 = 45000 ms, so changing the first
     * shifts the second.
     */
    private int TIMEOUT_READ_MILLIS = TIMEOUT_CONNECT_MILLIS - (5*1000);

    /**
     * @return DefaultHttpClient
     */
    public DefaultHttpClient getHttpClient(){

		// Each call returns a new client with its own connection manager, so no connection pool is
		// reused across requests.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");
		// Turning off expect-continue makes the client send a POST body along with its headers
		// instead of waiting for a 100 Continue reply first.
		params.setBooleanParameter("http.protocol.expect-continue",false);

		HttpConnectionParams.setConnectionTimeout(params,TIMEOUT_CONNECT_MILLIS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_READ_MILLIS);

		// Only the http (port 80) and https (port 443) schemes are registered, so a URL with any
		// other scheme fails at execute and ends as a null stream.
		SchemeRegistry schemeRegistry = new SchemeRegistry(); 
		schemeRegistry.register(new Scheme("http", 
		PlainSocketFactory.getSocketFactory(), 80)); 

		SocketFactory httpFactory = SSLSocketFactory.getSocketFactory();

		// And register the SSL factory...
		schemeRegistry.register(new Scheme("https", httpFactory, 443));
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(cm,params);

		return client;
	}

	/**
	 * @param strPostURL
	 * @param strParamToPost
	 * @param conHeader
	 * @return InputStream
	 */
	public InputStream sendPOSTRequest(String strPostURL,String strParamToPost,ConHeader[] conHeader)
	{ 
		LogUtils.info("BQServiceLog", "Request URL = " + strPostURL);
		LogUtils.info("BQServiceLog", "Request type = POST");
		LogUtils.info("BQServiceLog", "Request Parameters = " + strParamToPost);
		// Only spaces are escaped, so "a b" becomes "a%20b"; any other character that is not valid
		// in a URL reaches HttpPost as is and makes it throw outside the try.
		strPostURL = strPostURL.replace(" ", "%20");
		DefaultHttpClient httpClient = getHttpClient();
	
		HttpPost httpPost = new HttpPost(strPostURL); 
		// This fixed content type goes on before the caller's headers, and addHeader appends
		// rather than replaces, so a caller's own Content-Type is sent as a second header.
		httpPost.addHeader("Content-Type","text/json; charset=UTF-8");
		addRequestHeaders(httpPost, conHeader);
		HttpEntity httpEntity = null;
		HttpResponse httpResponse = null;
		InputStream inputStream = null;
		try{

			// With a null body the POST goes out with no entity.
			if (strParamToPost != null) {

				StringEntity strEntityToPost = new StringEntity(strParamToPost,"UTF-8"); 
				// Making HTTP Request
				httpPost.setEntity(strEntityToPost); 

			}

			LogUtils.info("BQServiceLog", "**Executing requst**");
			// make POST request to the given URL
			httpResponse = httpClient.execute(httpPost);
			LogUtils.info("BQServiceLog", "##Response received##");
			// receive response as inputStream
			httpEntity = httpResponse.getEntity();
			// The stream is returned whatever the status code; an error page is parsed like a
			// normal reply. A response without an entity makes getEntity return null, and the
			// resulting exception is caught below, so null is returned.
			inputStream = httpEntity.getContent();

		} catch(Exception e){
			// Failures are only logged; callers can tell them apart from success only by the null
			// result.
			LogUtils.error("HttpHelper", "PostData Error :"+ e.toString());
		}

		// return InputStream
		return inputStream;
	}

	/**
	 * @param strGetURL
	 * @param conHeader
	 * @return InputStream
	 */
	public InputStream sendGETRequest (String strGetURL,ConHeader[] conHeader)
	{
		LogUtils.info("BQServiceLog", "Request URL = " + strGetURL);
		LogUtils.info("BQServiceLog", "Request type = GET");
		strGetURL = strGetURL.replace(" ", "%20");
		DefaultHttpClient httpClient = getHttpClient();

		HttpGet httpGet = new HttpGet(strGetURL);
		addRequestHeaders(httpGet, conHeader);
		HttpEntity httpEntity = null;
		HttpResponse httpResponse = null;
		InputStream inputStream = null;

		try{

			LogUtils.info("BQServiceLog", "**Executing requst**");
			// make GET request to the given URL
			httpResponse = httpClient.execute(httpGet);
			LogUtils.info("BQServiceLog", "##Response received##");
			// receive response as inputStream
			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();

		} catch(Exception e){
			LogUtils.error("HttpHelper", "GetData Error :"+ e.toString());
		}

		// return InputStream
		return inputStream;
	}

	/**
	 * @param strPostURL
	 * @param strPostParamReqFilePath
	 * @param conHeader
	 * @return InputStream
	 */
	public InputStream sendPostAsStreamRequest (String strPostURL,String strPostParamReqFilePath,ConHeader[] conHeader)
	{
		LogUtils.info("BQServiceLog", "Request URL = " + strPostURL);
		LogUtils.info("BQServiceLog", "Request type = POST_AS_STREAM");
		LogUtils.info("BQServiceLog", "Request Parameters temp file path= " + strPostParamReqFilePath);
		strPostURL = strPostURL.replace(" ", "%20");
		DefaultHttpClient httpClient = getHttpClient();

		HttpPost httpPost = new HttpPost(strPostURL);
		httpPost.addHeader("Content-Type","text/json; charset=UTF-8");

		addRequestHeaders(httpPost,conHeader);

		HttpEntity httpEntity = null;
		HttpResponse httpResponse = null;
		InputStream inputStream = null;
		File tempFile = null;
		try{

			// The request body is streamed straight from this file rather than held in memory.
			tempFile = new File(strPostParamReqFilePath);
			FileEntity strEntityToPost = new FileEntity(tempFile,"UTF-8");
			// Making HTTP Request
			httpPost.setEntity(strEntityToPost);

			LogUtils.info("BQServiceLog", "**Executing requst**");
			// make POST request to the given URL
			httpResponse = httpClient.execute(httpPost);
			LogUtils.info("BQServiceLog", "##Response received##");
			// The status code is logged but does not change what is returned.
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			LogUtils.info("BQServiceLog", "Response code :"+ responseCode);
			// receive response as inputStream
			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();

		} catch(Exception e){
			LogUtils.error("HttpHelper", "postDataAsStream Error :"+ e.toString());
		}

		finally{
			// Runs after the body has been sent or the request has failed, so the temporary file
			// is removed in both cases; a caller cannot reuse the path afterwards.
			try {
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
			} catch (Exception e) {
			}

		}
		
		// return InputStream
		return inputStream;
	}
	
	/**
	 * This method is useful for adding the headers in request.
	 * 
	 * @param webReq
	 * @param conHeader
	 */
	private void addRequestHeaders(HttpRequest webReq,ConHeader[] conHeader) {

		// -- Http Headers
		if (conHeader != null) {
			// A null array adds nothing; every element must be non-null, or its name and value
			// lookup throws.
			int len = conHeader.length;
			for (int index = 0; index < len; index++) {
				// -- Add Header to request
				webReq.addHeader(conHeader[index].name, conHeader[index].value);
			}
		}
	}
	
	/**
	 * This method returns InputStream from other server URL.
	 * 
	 * @param Url
	 */
	public static InputStream getInputStreamFromOtherUrl(String Url){
		try{
			URL url = new URL(Url); 
			HttpURLConnection con = (HttpURLConnection) url.openConnection(); 
			// Only status 200 yields a stream; any other code falls through to null without
			// throwing.
			if(con.getResponseCode()==HttpURLConnection.HTTP_OK) 
			{ 
				return con.getInputStream();
			}
		}catch(Exception e){
			LogUtils.error("HttpHelper", "Error occured in getInputStreamFromOtherUrl(): " +e.toString());
		}
		
		return null;
	}
}
