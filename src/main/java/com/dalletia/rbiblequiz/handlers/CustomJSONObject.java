/*
 * Wraps a JSONObject so lookups never throw. A failed construction leaves the wrapped object null,
 * and each getter logs a missing key under the parser's name and returns a default: null, 0, 0.0
 * or false. The handlers build one wrapper per response and one per array element.
 */
package com.dalletia.rbiblequiz.handlers;

import com.dalletia.rbiblequiz.json.JSONArray;
import com.dalletia.rbiblequiz.json.JSONException;
import com.dalletia.rbiblequiz.json.JSONObject;
import com.dalletia.rbiblequiz.json.JSONTokener;
import com.dalletia.rbiblequiz.utilities.LogUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class CustomJSONObject {
	
	private JSONObject jsonObj;
	private String parserName;
	
	/**
	 * A parse error leaves jsonObj null, and every later getter then returns its default without
	 * logging.
	 */
	public CustomJSONObject(String strResponse, String parserName){
		try {
			this.parserName = parserName;
			jsonObj=new JSONObject(strResponse);
		} catch (JSONException e) {
			LogUtils.error(parserName, " Error occured while creating JSONObject" + e.toString());
		}
	}
	
	/**
	 * The tokener reads the JSON text straight from the stream; a syntax error is logged and
	 * leaves jsonObj null.
	 */
	public CustomJSONObject(InputStream isResponse, String parserName){
		try{
			this.parserName = parserName;
			jsonObj = new JSONObject(new JSONTokener(isResponse));
		
		}catch (JSONException e) {
			LogUtils.error(parserName, " Error occured while creating JSONObject" + e.toString());
		}

	}
	
	/**
	 * Wraps the given object as it is, with no parsing, so it cannot fail here.
	 */
	public CustomJSONObject(JSONObject objJson, String parserName){
		jsonObj = objJson;
		this.parserName = parserName;
	}
	
	/**
	 * Reports false both for a missing key and for a wrapper whose parse failed.
	 */
	public boolean has(String name){
		return jsonObj == null ? false : jsonObj.has(name); 
	}
	
	
	/**
	 * Returns null both when the wrapper is empty and when the key is missing; a found value is
	 * re-encoded through UTF-8 bytes before it is returned.
	 */
	public String getString(String key){
		
		String strVal = null;		
		try{
			if(jsonObj != null){
				strVal = jsonObj.getString(key);
				try{
    				byte[] bytes=strVal.getBytes("UTF-8");
    				strVal=new String(bytes,"UTF-8");
    			}catch(UnsupportedEncodingException e){
    			}
			}
		}catch(JSONException e){
			LogUtils.error(parserName, key + " tag not found");
		}
		
		return strVal;
	}
	
	/**
	 * The default of 0 cannot be told apart from a stored 0; use has() to tell them apart.
	 */
	public int getInt(String key){
		
		int intVal = 0;
		
		try{
			if(jsonObj != null){
				intVal = jsonObj.getInt(key);
			}
		}catch(JSONException e){
			LogUtils.error(parserName, key + " tag not found");
		}
		
		return intVal;
	}
	
	/**
	 * Returns 0.0 when the key is missing or the wrapper is empty.
	 */
	public double getDouble(String key){
		
		double doubleVal = 0.0;
		
		try{
			if(jsonObj != null){
				doubleVal = jsonObj.getDouble(key);
			}
		}catch(JSONException e){
			LogUtils.error(parserName, key + " tag not found");
		}
		
		return doubleVal;
	}
	
	/**
	 * A missing key gives false, the same as a stored false.
	 */
	public boolean getBoolean(String key){
		
		boolean boolVal = false;		
		try{
			if(jsonObj != null){
				boolVal = jsonObj.getBoolean(key);
			}
		}catch(JSONException e){
			LogUtils.error(parserName, key + " tag not found");
		}
		
		return boolVal;
	}
	
	
	/**
	 * Returns null when the key is missing, so callers must check before calling length() or
	 * indexing.
	 */
	public JSONArray getJSONArray(String key) {
		
		JSONArray objJsonArray = null;
		try {
			if (jsonObj != null) {
				objJsonArray=jsonObj.getJSONArray(key);
			}
		} catch (JSONException e) {
			LogUtils.error(parserName, key + " tag not found");
		}
		return objJsonArray;
	}
	
	/**
	 * Returns null for a missing key or an empty wrapper.
	 */
	public JSONObject getJSONObject(String key) {
		
		JSONObject objJson = null;
		try {
			if (jsonObj != null) {
				objJson=jsonObj.getJSONObject(key);
			}
		} catch (JSONException e) {
			LogUtils.error(parserName, key + " tag not found");
		}
		return objJson;
	}
	
	/**
	 * Exposes the wrapped object itself, which is null if construction failed.
	 */
	public JSONObject getJSONObject(){
		return jsonObj;
	}
	
}
