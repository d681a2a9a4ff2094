/*
 * Shows the score passed in the "score" extra as a count and as a percentage of 15, then lets the
 * player save it once under a name. Submit checks the trimmed name, writes a dated ScoreDO through
 * DatabaseHandler, hides the name row, disables itself and asks QuestionsDataBL for the scores
 * again. Both that request and loadData end in dataRetreived, which rebuilds the list from
 * scratch. Restart and the back dialog leave the screen.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.businesslayer.BL2PLDataListener;
import com.dalletia.rbiblequiz.businesslayer.QuestionsDataBL;
import com.dalletia.rbiblequiz.dataobjects.ScoreDO;
import com.dalletia.rbiblequiz.handlers.DatabaseHandler;
import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Description: Shows the score of the round just played, saves it under the
 * player's name and lists the saved scores.
 */
public class ScorePageActivity extends BaseFragmentActivity implements BL2PLDataListener
{
	private LinearLayout rlMain;
	private LinearLayout llNameLayout, llScoreLayout;
	private EditText etName;
	/**
	 * The round's score, read once from the intent and reused when saving.
	 */
	int score;

	/**
	 * Initializes views and inflating layout of the current class.
	 */
	@Override
	public void initializeCurrentView()
	{
		this.rlMain = (LinearLayout) inflater.inflate(R.layout.activity_score, null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A missing extra gives 0, which is shown as 0 and 0%.
		score = getIntent().getIntExtra("score", 0);

		TextView tvResult = (TextView) findViewById(R.id.result);
		tvResult.setTypeface(getMyriadBoldCondensedTypefaceInstance());
		// Multiplying before dividing keeps the integer percentage close: 12 gives 1200 / 15 = 80,
		// and 7 gives 700 / 15 = 46 after truncation.
		tvResult.setText(getResources().getString(R.string.score_value, score) + " "
			+ getResources().getString(R.string.score_percent, score * 100 / 15));
		llNameLayout = (LinearLayout) findViewById(R.id.ll_name_layout);
		etName = (EditText) findViewById(R.id.editText1);
		llScoreLayout = (LinearLayout) findViewById(R.id.ll_score_layout);

		tvMiddle.setText(getResources().getString(R.string.scoreboard));
		tvRight.setVisibility(View.GONE);
		btnLeft.setText(getResources().getString(R.string.restart));
		btnMiddle.setText("");
		btnMiddle.setEnabled(false);
		btnRight.setText(getResources().getString(R.string.submit));

		btnLeft.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
				Intent intent = new Intent(ScorePageActivity.this, SplashActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}
		});

		btnRight.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String name = etName.getText().toString().trim();
				// Because of trim(), a name made only of spaces counts as empty and is refused
				// with a dialog.
				if (name.length() == 0)
				{
					showDialog(ScorePageActivity.this, inflater, null, getResources().getString(R.string.please_enter_your_name),
						getResources().getString(R.string.ok), null, false);
					return;
				}
				ScoreDO scoreDO = new ScoreDO();
				scoreDO.name = name;
				scoreDO.score = score;
				// Locale.US keeps the yyyy-MM-dd digits the same whatever the device locale is.
				scoreDO.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
				try
				{
					// A failed write is only printed; the form still closes and the list reloads,
					// without the new row.
					new DatabaseHandler(ScorePageActivity.this).addScore(scoreDO);
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				// A round's score is saved once: the name field goes and Submit is disabled.
				hideSoftKeyboard(etName);
				llNameLayout.setVisibility(View.GONE);
				btnRight.setEnabled(false);
				// Reloading shows the saved score among the others.
				new QuestionsDataBL(ScorePageActivity.this, ScorePageActivity.this).loadDBScores();
			}
		});
	}

	/**
	 * Load all the necessary data required for this activity.
	 */
	@Override
	public void loadData()
	{
		super.loadData();
		if (!isLanguageChanged) new QuestionsDataBL(this, this).loadDBScores();
	}

	/**
	 * Lists the saved scores, one line each: name, score and date.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void dataRetreived(Response data)
	{
		if (data.method == ServiceMethods.LOAD_DB_SCORES && !data.isError)
		{
			// Clearing first stops a reload after Submit from listing each score twice.
			llScoreLayout.removeAllViews();
			// Rows appear in the order the data layer returns them.
			for (ScoreDO item : (ArrayList<ScoreDO>) data.data)
			{
				TextView tvScore = new TextView(this);
				tvScore.setTypeface(getRobotoCondensedTypefaceInstance());
				tvScore.setText(item.name + "   " + item.score + "   " + item.date);
				llScoreLayout.addView(tvScore);
			}
		}
	}

	/**
	 * Finish current activity.
	 */
	@Override
	public void finishActvity()
	{
		if (rlMain != null) rlMain.removeAllViews();
		finish();
		Intent i = new Intent(ScorePageActivity.this, SplashActivity.class);
		ScorePageActivity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);
	}

	@Override
	public void onBackPressed()
	{
		showDialog(this, inflater, null, getResources().getString(R.string.exit_from_bible_quiz), getResources().getString(
			R.string.okay), getResources().getString(R.string.cancel), new DialogUtility.OnClickListener()
		{
			@Override
			public void onClick()
			{
				// Okay finishes this screen without opening another.
				ScorePageActivity.this.finish();
			}
		}, null, false);
	}
}
