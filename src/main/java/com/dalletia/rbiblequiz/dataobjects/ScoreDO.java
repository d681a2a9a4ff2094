/*
 * A plain holder for one score entry, with a numeric score and text id, name and date.
 */
package com.dalletia.rbiblequiz.dataobjects;

public class ScoreDO {
	
	public String id;
	public int score;
	public String name;
	public String date;
}
