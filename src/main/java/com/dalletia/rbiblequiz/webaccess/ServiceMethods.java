package com.dalletia.rbiblequiz.webaccess;

/**
 * WebServices' name list which will be called.
 *
 */
public enum ServiceMethods {

  
	/**
	 * WebService for questions
	 */
	LOAD_ALL_QUESTIONS, LOAD_UPDATED_QUESTIONS, LOAD_DB_QUESTIONS, LOAD_DB_QUESTIONS_SIZE, LOAD_DB_SCORES,LOAD_LANGUAGE_QUESTIONS,INSERT_ALL_QUESTIONS,INSERT_UPDATED_QUESTIONS;
	
	
}
