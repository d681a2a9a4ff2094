/*
 * A plain holder for one quiz question. Every field is a public String that starts as "", but the
 * parsers assign wrapper lookups that can return null.
 */
package com.dalletia.rbiblequiz.dataobjects;

import java.io.UnsupportedEncodingException;

public class QuestionsDO{

	public String id="";
	public String quiz="";
	public String category="";
	public String level = "";
	public String answers="";
	public String okIndex="";
	public String bibleReference ="";
	public String timeStamp = "";
	public String actionStatus = "";
	
	/**
	 * Encodes the input to UTF-8 bytes and builds a new String from them; if the charset were
	 * unsupported, "" is returned. A null argument throws from getBytes.
	 */
	String decodeString(String encodedStr){
		String decodedStr ="";
		try{
			byte[] encodeByte=encodedStr.getBytes("UTF-8");
			decodedStr = new String(encodeByte,"UTF-8");
		}catch(UnsupportedEncodingException e){}
		
		return decodedStr;
	}
}
