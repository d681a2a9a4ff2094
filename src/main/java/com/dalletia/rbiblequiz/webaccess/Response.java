package com.dalletia.rbiblequiz.webaccess;

/**
* This class is used for creating response of webservice. This Object have some parameters to indicate success, error and service method.<br>
*
*/
public class Response {

	/**
	* Service Methods
	*/
	public ServiceMethods method;

	/**
	* Whether exception occurred or not
	*/
	public boolean isError;

	/**
	* Service response will be stored in Object type
	*/
	public Object data;

	   /**
     * Server TimeStamp
     */
    public String timeStamp;
		
	/**
	* Constructor
	*
	* @param method
	* @param isError
	* @param data
	* @param timeStamp
	*/
	public Response(ServiceMethods method, boolean isError, Object data,String timeStamp) {
		this.method = method;
		this.isError = isError;
		this.data = data;
		this.timeStamp = timeStamp;
	}
}
