/*
 * Lets the player pick one quiz level, then loads that level's questions. doUIStuff builds three
 * checkbox rows, and each row's image tag ("on" or "off") holds the selection; tapping a row ticks
 * only that row. Play scans the rows for the ticked one, stores its text and position in
 * AppConstants, shows the loader and asks QuestionsDataBL to load from selectedTableName. The
 * answer comes back through dataRetreived, which keeps the questions in AppConstants.totalQstns
 * and moves on to MainActivity, while Restart and the back dialog leave this screen.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.businesslayer.BL2PLDataListener;
import com.dalletia.rbiblequiz.businesslayer.QuestionsDataBL;
import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.webaccess.Response;
import com.dalletia.rbiblequiz.webaccess.ServiceMethods;

import java.util.ArrayList;

/**
 * Description: Quiz levels class allows us to select the level of quiz like
 * Easy, Intermediate and Advanced, and loads the questions of the chosen
 * categories and level for the quiz.
 */
public class QuizLevelsActivity extends BaseFragmentActivity implements BL2PLDataListener
{
	private RelativeLayout rlMain;
	public LinearLayout llLevels;

	/**
	 * Initializes views and inflating layout of the current class.
	 */
	@Override
	public void initializeCurrentView()
	{
		this.rlMain = (RelativeLayout) inflater.inflate(R.layout.activity_quiz_levels, null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Runs only after rlMain has been added to llMiddle, so that its findViewById calls can
		// reach the inflated layout.
		doUIStuff();
		tvMiddle.setText(getResources().getString(R.string.quiz_levels));
		tvRight.setVisibility(View.GONE);
		btnLeft.setText(getResources().getString(R.string.restart));
		btnMiddle.setText("");
		btnMiddle.setEnabled(false);
		btnRight.setText(getResources().getString(R.string.play));

		btnLeft.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Restart replaces this screen with SplashActivity instead of stacking a new
				// screen on top of it.
				finish();
				Intent intent = new Intent(QuizLevelsActivity.this, SplashActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}
		});

		btnRight.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Both listeners rely on each row keeping the ImageView at child 0 and the
				// TextView at child 1.
				for (int i = 0; i < llLevels.getChildCount(); i++)
				{
					RelativeLayout llTemp = (RelativeLayout) llLevels.getChildAt(i);
					ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
					// doUIStuff gives every row a String tag, so the cast never sees null; the
					// first ticked row wins and the loop returns.
					if (((String) ivTemp.getTag()).equalsIgnoreCase("on"))
					{
						// The shown name is what the questions table stores as level; rows are
						// in order, so the position gives levelNo 1, 2 or 3.
						TextView tvTemp = (TextView) llTemp.getChildAt(1);
						AppConstants.selLevel = tvTemp.getText().toString();
						AppConstants.levelNo = i + 1;
						showLoader();
						// The result, or an error, arrives later in dataRetreived, which hides the
						// loader again.
						new QuestionsDataBL(QuizLevelsActivity.this, QuizLevelsActivity.this).loadDBQuestions(selectedTableName);
						return;
					}
				}
				// Reached only when no row is ticked, as on first display, where every row starts
				// "off".
				showDialog(QuizLevelsActivity.this, inflater, null, getResources().getString(R.string.you_must_select_one_level),
					getResources().getString(R.string.ok), null, false);
			}
		});
	}

	/**
	 * Defines implementation for views in the current class.
	 */
	public void doUIStuff()
	{
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setTypeface(getMyriadProCondensedTypefaceInstance());
		llLevels = (LinearLayout) findViewById(R.id.llLevels);
		int[] levels = { R.string.easy, R.string.intermediate, R.string.advanced };
		for (int level : levels)
		{
			RelativeLayout llRow = (RelativeLayout) inflater.inflate(R.layout.image_text_levels, null);
			ImageView ivTemp = (ImageView) llRow.getChildAt(0);
			TextView tvTemp = (TextView) llRow.getChildAt(1);
			tvTemp.setTypeface(getSelectionTypefaceInstance());
			tvTemp.setText(getResources().getString(level));
			// Rows start unticked, so Play refuses to load until a level has been tapped.
			ivTemp.setTag("off");
			ivTemp.setBackgroundResource(R.drawable.empty_chkbox);
			llLevels.addView(llRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			llRow.setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// One level at a time: the tapped row is ticked and every other row unticked.
					for (int i = 0; i < llLevels.getChildCount(); i++)
					{
						RelativeLayout llTemp = (RelativeLayout) llLevels.getChildAt(i);
						ImageView iv = (ImageView) llTemp.getChildAt(0);
						// Each listener is set on its own row, so v is that row and an identity
						// check picks it out.
						if (llTemp == v)
						{
							iv.setTag("on");
							iv.setBackgroundResource(R.drawable.check_chkbox);
						} else
						{
							iv.setTag("off");
							iv.setBackgroundResource(R.drawable.empty_chkbox);
						}
					}
				}
			});
		}
	}

	/**
	 * The questions of the chosen categories and level become the pool that
	 * MainActivity draws its rounds from.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void dataRetreived(Response data)
	{
		hideLoader();
		// On an error, or on an answer for another method, the loader is only hidden and the
		// player stays here to try again.
		if (data.method == ServiceMethods.LOAD_DB_QUESTIONS && !data.isError)
		{
			// The cast relies on LOAD_DB_QUESTIONS answers carrying an ArrayList of QuestionsDO.
			AppConstants.totalQstns = (ArrayList<QuestionsDO>) data.data;
			// finish() first, so this screen is not kept under MainActivity.
			finish();
			Intent intent = new Intent(QuizLevelsActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		}
	}

	/**
	 * Finish current activity.
	 */
	@Override
	public void finishActvity()
	{
		// The null checks let this run even when initializeCurrentView has not yet set the fields.
		if (rlMain != null) rlMain.removeAllViews();
		if (llLevels != null) llLevels.removeAllViews();
		finish();
		Intent i = new Intent(QuizLevelsActivity.this, SplashActivity.class);
		QuizLevelsActivity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);
	}

	@Override
	public void onBackPressed()
	{
		// Only the okay choice has a listener, and it finishes this screen without opening
		// another.
		showDialog(this, inflater, null, getResources().getString(R.string.exit_from_bible_quiz), getResources().getString(
			R.string.okay), getResources().getString(R.string.cancel), new DialogUtility.OnClickListener()
		{
			@Override
			public void onClick()
			{
				QuizLevelsActivity.this.finish();
			}
		}, null, false);
	}
}
