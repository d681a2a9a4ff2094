package com.dalletia.rbiblequiz.webaccess;

/**
 * This class is used to create HTTP header object using name and value parameters.<br>
 * And this object is used while sending request through HttpHelper class.<br>
 *
 */
public class ConHeader{
	
	/**
	 * Name of HTTP header
	 */
	public String name;
	
	/**
	 * Value of HTTP header
	 */
	public String value;
	
	/**
	 * Constructor
	 * 
	 * @param name Name of HTTP header
	 * @param value Value of HTTP header
	 */
    public ConHeader(String name, String value) {
        this.name=name;
        this.value=value;
    }

}
