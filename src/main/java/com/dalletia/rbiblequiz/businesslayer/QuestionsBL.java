/*
 * Starts web downloads of quiz questions through BaseWA, with this object as the callback, so
 * results reach the screen via BaseBL.
 */
package com.dalletia.rbiblequiz.businesslayer;

import android.content.Context;

import com.dalletia.rbiblequiz.webaccess.BaseWA;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

public class QuestionsBL extends BaseBL {

	public QuestionsBL(Context mContext, BL2PLDataListener bl2plListener) {
		super(mContext, bl2plListener);
	}

	public boolean loadAllQuestions(String selLanguage) {
		BaseWA quizWA = new BaseWA(mContext, this);
		return quizWA.startDataDownload(ServiceMethods.LOAD_ALL_QUESTIONS,
				new Object[] { selLanguage });

	}

	/**
	 * Incremental request: the timestamp goes first and the language second in the argument array.
	 * The boolean is whatever startDataDownload reports.
	 */
	public boolean loadUpdatedQuestions(String timeStamp, String selLanguage) {
		BaseWA quizWA = new BaseWA(mContext, this);
		return quizWA.startDataDownload(ServiceMethods.LOAD_UPDATED_QUESTIONS,
				new Object[] { timeStamp, selLanguage });

	}

}
