/*
 * Parses the server response for updated questions. It takes the top-level "timestamp" and maps
 * each element of the "questions" array, including its "action_status", into a QuestionsDO. Its
 * result is read through getData after parse has set executionStatus.
 */
package com.dalletia.rbiblequiz.handlers;

import android.util.Log;

import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.json.JSONArray;
import com.dalletia.rbiblequiz.utilities.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class AllUpdatedQuestionsHandler extends BaseHandler{

	/**
	 * Null until a non-empty questions array is parsed; getData passes that null through.
	 */
	private ArrayList<QuestionsDO> alQuestns;

	private String serverTimeStamp = null;

	@Override
	public void parse(InputStream isResponse) {
		CustomJSONObject objJsonMain;
		try {
			
			objJsonMain = new CustomJSONObject(isResponse, className);
			
			// The server timestamp is read before the array, so it is kept even if the array step
			// later fails.
			serverTimeStamp = objJsonMain.getString("timestamp");
			
			JSONArray jsonArrayQuestions=objJsonMain.getJSONArray("questions");
	        Log.e("started", "started");
	        Log.e("length", ""+jsonArrayQuestions.length());
			// A missing array makes the length() log line above throw, which sends control to the
			// catch with executionStatus false.
			if(jsonArrayQuestions != null && jsonArrayQuestions.length()>0){
				alQuestns = new ArrayList<QuestionsDO>();
				for (int j = 0; j<jsonArrayQuestions.length(); j++) {

					CustomJSONObject jsonObject=new CustomJSONObject(jsonArrayQuestions.getJSONObject(j),className);
					QuestionsDO questionDO=new QuestionsDO();
					// Each missing field becomes null and is logged under this handler's class
					// name, while the rest of the entry is still read.
					questionDO.id=jsonObject.getString("questions_id");
					questionDO.category=jsonObject.getString("category");
					questionDO.level=jsonObject.getString("level");
					questionDO.okIndex=jsonObject.getString("okindex");
					questionDO.answers=jsonObject.getString("answer");
					questionDO.quiz = jsonObject.getString("quiz");
					questionDO.bibleReference=jsonObject.getString("bible_reference");
					questionDO.actionStatus=jsonObject.getString("action_status");
					questionDO.timeStamp=jsonObject.getString("timestamp");
					alQuestns.add(questionDO);
				}
			}
			// Set only after all entries are added; an exception mid-loop leaves a partial list
			// and false status.
			executionStatus = true;
		} catch (Exception e) {
			executionStatus = false;
			LogUtils.error(className, e.toString());
		}
	}

	@Override
	public Object getData() {
		// Returns a shallow copy of the list, so its QuestionsDO objects are the same instances
		// the handler holds.
		return alQuestns != null ?  alQuestns.clone() : null;
	}

	@Override
	public Object getSeverTimeStamp() {
		return serverTimeStamp;
	}

}
