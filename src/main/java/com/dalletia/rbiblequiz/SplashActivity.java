/*
 * Splash screen with Info, Help and Play buttons that also keeps the local question database in
 * step with the web service. loadData asks QuestionsBL for a full download on first run, or for
 * the changes since the saved timestamp after that. dataRetreived receives the reply and hands the
 * question list to QuestionsDataBL for insertion. The insert reply ends the chain by saving the
 * downloaded flag and the new timestamp in shared preferences.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalletia.rbiblequiz.businesslayer.BL2PLDataListener;
import com.dalletia.rbiblequiz.businesslayer.QuestionsBL;
import com.dalletia.rbiblequiz.businesslayer.QuestionsDataBL;
import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.utilities.NetworkUtility;
import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.util.ArrayList;

public class SplashActivity extends BaseFragmentActivity implements BL2PLDataListener {

	LinearLayout llSplash;
	private static final String TAG = "SplashActivity";
	private ArrayList<QuestionsDO> alQustns;
	private SharedPreferences myShPref;
	private SharedPreferences.Editor myShPrefEditor;

	@Override
	public void initializeCurrentView() {
		llSplash = (LinearLayout) inflater
				.inflate(R.layout.activity_splash, null);
		llMiddle.addView(llSplash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Resets the shared quiz selection before any button can be used. onResume repeats this,
		// so this screen always starts with no category or level chosen.
		setAppCommonPreferences();
		llHeader.setVisibility(View.GONE);
		btnLeft.setText(getResources().getString(R.string.info));
		btnMiddle.setText(getResources().getString(R.string.help));
		btnRight.setText(getResources().getString(R.string.play));

		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each button finishes the splash before it starts the next screen, which removes
				// the splash from the back stack.
				finish();
				Intent intent = new Intent(SplashActivity.this,
						InfoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

			}
		});

		btnMiddle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(SplashActivity.this,
						HelpActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Play is refused only when there is no network and no questions were ever stored.
				// Once isDownloaded is true, the quiz can start offline from the local database.
				if (!NetworkUtility
						.isNetworkConnectionAvailable(SplashActivity.this)
						&& !isDownloaded) {
					showDialog(
							SplashActivity.this,
							inflater,
							null,
							getResources().getString(
									R.string.network_not_available),
							getResources().getString(R.string.okay), null,
							false);
				} else {
					finish();
					Intent intent = new Intent(SplashActivity.this,
							QuizCategororiesActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,
							R.anim.slide_right);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		setAppCommonPreferences();
	}

	@SuppressWarnings("deprecation")
	private void setAppCommonPreferences() {
		float deviceDensity = getResources().getDisplayMetrics().density;
		LogUtils.error("Density", deviceDensity + "");
		myShPref = getSharedPreferences(AppConstants.SharedPrefName, MODE_PRIVATE);
		LogUtils.isLogEnabled = false;
		AppConstants.isInAppPurchaseEnabled = true;
		// With level and category cleared, the QuestionsDataBL queries that need both send an
		// error reply until new values are set. The question index also restarts at zero.
		AppConstants.selLevel = null;
		AppConstants.selCategory = null;
		AppConstants.currentIndex=0;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConstants.DEVICE_DISPLAY_WIDTH = metrics.widthPixels;
		AppConstants.DEVICE_DISPLAY_HEIGHT = metrics.heightPixels;

	}

	/**
	 * Skipped entirely after a language change. Otherwise it picks a full download when nothing is
	 * stored yet, or an incremental one keyed by the saved timeStamp. The loader is shown only if
	 * the request actually started, and dataRetreived hides it.
	 */
	@Override
	public void loadData() {
		super.loadData();
		if (!isLanguageChanged) {
			QuestionsBL qustnBL;

			if (!isDownloaded) {
				LogUtils.error(TAG, "Downloaded the data from webservice");
				qustnBL = new QuestionsBL(this, this);
				if (qustnBL.loadAllQuestions(selectedLanguage)) {
					showLoader();
				}
			} else {
				LogUtils.error(TAG, "Updating the data");
				qustnBL = new QuestionsBL(this, this);
				if (qustnBL.loadUpdatedQuestions(timeStamp, selectedLanguage)) {
					showLoader();
				}
			}
		}

	}

	/**
	 * Runs on the UI thread, because BaseBL posts each result through runOnUiThread. The loader is
	 * hidden first and shown again only when a download result starts an insert. On first launch,
	 * LOAD_ALL_QUESTIONS arrives with, say, 40 questions, and insertDBQuestions runs with
	 * INSERT_ALL_QUESTIONS. Its reply sets isDownloaded, so the next loadData takes the update
	 * branch.
	 */
	@Override
	public void dataRetreived(Response data) {
		LogUtils.error("DATA", "received");
		Object obj;
		String timeStamp;
		QuestionsDataBL questionBL;
		hideLoader();
		switch (data.method) {
		case LOAD_ALL_QUESTIONS:
			LogUtils.error(TAG, "load all questions");
			if (!data.isError) {
				obj = data.data;
				timeStamp = data.timeStamp;
				if (obj != null) {
					// The cast assumes that the download result carries an ArrayList of
					// QuestionsDO.
					alQustns = (ArrayList<QuestionsDO>) obj;
					LogUtils.error(TAG,
							"Downloading questions size " + alQustns.size());
					// An empty list starts no insert, so the saved timestamp does not move and the
					// loader stays hidden.
					if (alQustns != null && alQustns.size() > 0) {

						questionBL = new QuestionsDataBL(this, this);
						// The download's timestamp is passed along because InsertDBRunnable copies
						// it into its own reply, and the INSERT case reads it from there.
						if (questionBL.insertDBQuestions(selectedTableName,
								ServiceMethods.INSERT_ALL_QUESTIONS, alQustns,
								timeStamp)) {
							showLoader();
						}
					}

				}
			} else {
				LogUtils.error(TAG, "error");
			}
			break;
		case LOAD_UPDATED_QUESTIONS:
			LogUtils.error(TAG, "load updated questions");
			if (!data.isError) {
				obj = data.data;
				timeStamp = data.timeStamp;
				if (obj != null) {
					alQustns = (ArrayList<QuestionsDO>) obj;
					LogUtils.error("size", alQustns.size() + "");
					LogUtils.error("timeStamp in update", timeStamp + "");
					if (alQustns != null && alQustns.size() > 0) {
						questionBL = new QuestionsDataBL(this, this);
						if (questionBL.insertDBQuestions(selectedTableName,
								ServiceMethods.INSERT_UPDATED_QUESTIONS,
								alQustns, timeStamp)) {
							showLoader();
						}
					}

				}
			} else {
				LogUtils.error(TAG, "error");
			}
			break;
		case INSERT_ALL_QUESTIONS:
			LogUtils.error(TAG, "inserted all questions");
			if (!data.isError) {
				timeStamp = data.timeStamp;
				myShPref = getSharedPreferences(AppConstants.SharedPrefName, MODE_PRIVATE);
				myShPrefEditor = myShPref.edit();
				// The flag and the timestamp are committed separately. The in-memory isDownloaded
				// is also set, so the Play check sees the new state without reloading preferences.
				myShPrefEditor.putBoolean(isDownloadedKey, true);
				myShPrefEditor.commit();
				isDownloaded = true;
				myShPrefEditor = myShPref.edit();
				myShPrefEditor.putString(timeStampKey, timeStamp);
				myShPrefEditor.commit();
				LogUtils.error(TAG, "load all questions time" + timeStamp);
			} else {
				LogUtils.error(TAG, "error");
			}

			break;
		case INSERT_UPDATED_QUESTIONS:
			LogUtils.error(TAG, "inserted updated questions");
			if (!data.isError) {
				timeStamp = data.timeStamp;
				myShPref = getSharedPreferences(AppConstants.SharedPrefName, MODE_PRIVATE);
				myShPrefEditor = myShPref.edit();
				// An update only advances the timestamp; the downloaded flag was already set by
				// the first full insert.
				myShPrefEditor.putString(timeStampKey, timeStamp);
				myShPrefEditor.commit();
				LogUtils.error(TAG, "load updated time" + timeStamp);
			}else{
				LogUtils.error(TAG, "error");
			}
			break;
		default:
			LogUtils.error(TAG, "default");
			break;
		}

	}

	@Override
	public void finishActvity() {
		finish();
		Intent i = new Intent(this, SplashActivity.class);
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);
	}

	/**
	 * Back asks for confirmation. Only the OK choice finishes the activity; Cancel has no listener
	 * attached.
	 */
	@Override
	public void onBackPressed() {
		showDialog(this, inflater, null,
				getResources().getString(R.string.exit_from_bible_quiz),
				getResources().getString(R.string.okay),
				getResources().getString(R.string.cancel),
				new DialogUtility.OnClickListener() {
					@Override
					public void onClick() {
						finish();
					}
				}, null, false);
	}
}
