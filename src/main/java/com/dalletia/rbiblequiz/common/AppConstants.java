/*
 * Holds app-wide settings and quiz state as static fields that every class in the process reads
 * and writes directly. It also holds fixed names for request kinds, a preferences file, language
 * codes, and per-language table and timestamp keys. The mutable fields have no locking, so each
 * reader sees whatever value was last assigned from any thread.
 */
package com.dalletia.rbiblequiz.common;

import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;

import java.util.ArrayList;

public class AppConstants {

	/**
	 * Both stay 0 until something assigns the real display size, so code that reads them earlier
	 * gets 0.
	 */
	public static int DEVICE_DISPLAY_WIDTH = 0;
	public static int DEVICE_DISPLAY_HEIGHT = 0;
	
	
	/**
	 * ROUNDS, currentIndex and levelNo are plain mutable counters with starting values 1, 0 and 1;
	 * nothing here resets them.
	 */
	public static int ROUNDS =1;
	/**
	 * Request kind codes; the values differ so callers can tell them apart with == or a switch.
	 */
	public static final int GET = 1;
	public static final int POST = 2;
	public static final int POST_STREAM = 3;
	public static int currentIndex =0;

	public static final String PREV_LANGUAGE ="PREV_LANG";
	
	
	public static boolean isInAppPurchaseEnabled = true; //set this true if purchase required in the app
	/**
	 * selLevel starts as "Easy", while the category fields below start null until assigned.
	 */
	public static String selLevel = "Easy";
	public  static String selCategory;
	public  static String selCategory1;
	public  static String selCategory2;
	public static final String SharedPrefName = "3RBibleQuiz";
	
	public static String  currentLangCode;
	/**
	 * totalQstns, selCategoryList and currentQstns start null, so readers must check before
	 * iterating.
	 */
	public static ArrayList<QuestionsDO> totalQstns;
 	public static ArrayList<String> selCategoryList;
 	

 	public static ArrayList<QuestionsDO> currentQstns;
	public static int levelNo = 1;
	public static final String ADD_MOB_ID="YOUR_ADMOB_AD_UNIT_ID";
	
	
	/**
	 * Each language's table name and timestamp key end in the same two-letter code as its
	 * LANGUAGE_ constant; for example, LANGUAGE_GERMAN "de" pairs with BIBLE_DE and TIMESTAMP_DE.
	 */
	public static final String TABLE_ENGLISH ="BIBLE_EN";
	public static final String TABLE_GERMAN ="BIBLE_DE";
	public static final String TABLE_FRENCH ="BIBLE_FR";
	public static final String TABLE_SPANISH ="BIBLE_ES";
	public static final String TABLE_PORTUGUESE ="BIBLE_PT";
	public static final String TABLE_CHINESE ="BIBLE_ZH";
	public static final String TABLE_ITALIAN ="BIBLE_IT";
	public static final String TABLE_RUSSIAN ="BIBLE_RU";
	public static final String TABLE_ARABIC ="BIBLE_AR";

	public static final String TIMESTAMP_ENGLISH ="TIMESTAMP_EN";
	public static final String TIMESTAMP_GERMAN ="TIMESTAMP_DE";
	public static final String TIMESTAMP_FRENCH ="TIMESTAMP_FR";
	public static final String TIMESTAMP_SPANISH ="TIMESTAMP_ES";
	public static final String TIMESTAMP_PORTUGUESE ="TIMESTAMP_PT";
	public static final String TIMESTAMP_CHINESE ="TIMESTAMP_ZH";
	public static final String TIMESTAMP_ITALIAN ="TIMESTAMP_IT";
	public static final String TIMESTAMP_RUSSIAN ="TIMESTAMP_RU";
	public static final String TIMESTAMP_ARABIC ="TIMESTAMP_AR";

	public static final String LANGUAGE_ENGLISH ="en";
	public static final String LANGUAGE_GERMAN ="de";
	public static final String LANGUAGE_FRENCH ="fr";
	public static final String LANGUAGE_SPANISH ="es";
	public static final String LANGUAGE_PORTUGUESE ="pt";
	public static final String LANGUAGE_CHINESE ="zh";
	public static final String LANGUAGE_ITALIAN ="it";
	public static final String LANGUAGE_RUSSIAN ="ru";
	public static final String LANGUAGE_ARABIC ="ar";
	
	
}
