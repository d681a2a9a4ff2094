/*
 * The base for response parsers. getHandler maps a web-service method to a concrete handler, and
 * each handler parses a stream, sets executionStatus, and exposes its result and the server
 * timestamp through getData and getSeverTimeStamp. Lenient helpers turn strings into numbers or a
 * boolean and fall back to a default instead of throwing.
 */
package com.dalletia.rbiblequiz.handlers;

import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.io.InputStream;

public abstract class BaseHandler {
	
	/**
	 * getClass() returns the runtime class, so each subclass logs under its own simple name.
	 */
	public String className = getClass().getSimpleName();
    public String errorMessage;
    public boolean executionStatus;
    
    public abstract void parse(InputStream instream);
    public abstract Object getData();
    public abstract Object getSeverTimeStamp();
    
    /**
     * Only the two question-loading methods have a handler; any other method returns null, so
     * callers must check before calling parse.
     */
    public static BaseHandler getHandler(ServiceMethods wsMethod){
    	BaseHandler baseHandler;
    	switch(wsMethod){
    		case LOAD_ALL_QUESTIONS:
    			baseHandler = new AllQuestionsHandler();
    			break;
    			
    		case LOAD_UPDATED_QUESTIONS:
    			baseHandler = new AllUpdatedQuestionsHandler();
    			break;
    		
			default:
    			baseHandler = null;
    	}
    	return baseHandler;
    }
    
    public boolean getExecutionStatus(){
    	return executionStatus;
    }
    
    public String getErrorMessage(){
    	return errorMessage;
    }
    
    /**
     * Convert string to Integer
     */
    public int string2Int(String string) {
    	// Null, empty or unparsable input gives 0. For example, "12a" and " 5" both return 0,
    	// because parseInt does not trim spaces.
    	int result = 0;
    	
    	if(string != null && string.length() > 0){
        	try {
        		result = Integer.parseInt(string);
        	} catch (Exception e) {
        		LogUtils.info(getClass().getName(), "string2Int exception:"+e.getMessage());
        	} 
    	}
	   	return result;
    }
    
    /**
     * Convert string to Float
     */
    public float string2Float(String string) {
    	// The same fallback as string2Int: "1.5" gives 1.5f, while null, "" or "abc" give 0.
    	float result = 0;
    	if(string != null && string.length() > 0){
        	try {
        		result = Float.parseFloat(string);
        	} catch (Exception e) {
        		LogUtils.info(getClass().getName(), "string2Float exception:"+e.getMessage());
        	} 
        }
	   	return result;
    }
    
    /**
     * Convert string to Boolean ("success" means true)
     */
    public boolean string2Boolean(String string) {
    	boolean result = false;
    	if(string != null && string.length() > 0){
        	try {
        		// The match ignores case, so "SUCCESS" is true and "ok" is false.
        		result = string.equalsIgnoreCase("success");
        	} catch (Exception e) {
        		LogUtils.info(getClass().getName(), "string2Boolean exception:"+e.getMessage());
        	} 
    	}
	   	return result;
    }
    
}
