/*
 * Runs one 15-question quiz round using questions taken from the shared AppConstants.totalQstns
 * pool. loadData fills allRandomQuestions through prepareRandomList, and onResume then calls
 * loadContent. loadContent switches between two phases. The question phase builds one answer row
 * per option and starts a 60 s MyTimer. The reveal phase scores the picked row, marks the correct
 * one and starts a 10 s timer. The isAnswered, z, prevIndex, remainSeconds and totalMsecs fields
 * carry state between the submit button, the row taps, MyTimer and the pause/resume callbacks.
 * Once z reaches 15 and nothing is pending, the score is handed to ScorePageActivity.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.controls.RadioButtonCenter;
import com.dalletia.rbiblequiz.dataobjects.QuestionsDO;
import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.utilities.LogUtils;
import com.dalletia.rbiblequiz.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Description: An Activity providing the Main screen to play quiz. This has
 * views to show question, answers to match the given question, allows to select
 * any answer and submit to find the correct or incorrect option.
 * 
 * 
 */

public class MainActivity extends BaseFragmentActivity
{

	private static final String TAG = "MainActivity";
	/**
	 * Set by tapping an answer row. loadContent reads it to choose between revealing and
	 * advancing, and always clears it on exit.
	 */
	boolean isAnswered;
	int isAnsweredIndex;

	private LinearLayout rlMain;

	RadioGroup rg;
	int numOfRadioButtons;
	/**
	 * Letter icons by row position, used to restore a row's look when it is not checked or marked
	 * correct.
	 */
	int[] images;

	Random r;

	Button next;

	LinearLayout llMiddleQstns;
	TextView tv;
	ScrollView scrollView;
	int fin;
	String ques1, ques2, ques3, ques4, ques5;
	String ans1 = "";
	String ans2, ans3, ans4, ans5;
	/**
	 * Text of the correct option for the shown question, compared with each row's text when
	 * revealing.
	 */
	String actans, selectedAns = "";
	int score = 0;
	int k = 0;
	/**
	 * Index of the next question to load, from 0 to 15. It is incremented only after a question's
	 * rows are built.
	 */
	int z = 0;

	CountDownTimer wavetimer;
	private ProgressBar progressBar;
	/**
	 * True while the reveal is on screen. onPause uses it to decide what resume should redraw.
	 */
	boolean isAnswerLoaded;
	private ArrayList<QuestionsDO> allRandomQuestions;
	/**
	 * Index of the question currently shown, kept because z has already moved past it when the
	 * reveal needs its bible reference.
	 */
	private int prevIndex;
	/**
	 * Full length of the current phase, used only as the denominator of the progress bar: 60000
	 * for questions, 10000 for the reveal.
	 */
	int totalMsecs = 60000;
	int callInterval = 100;
	/**
	 * Whole seconds left on the running timer, rewritten on every tick. A non-zero value makes
	 * loadContent resume from it instead of the full duration, so handlers that start a fresh
	 * phase zero it first.
	 */
	int remainSeconds = 0;
	RadioButtonCenter r1, r2, r3, r4, r5;

	/**
	 * Initializes views and inflates current screen view layout.
	 */
	@Override
	public void initializeCurrentView()
	{
		this.rlMain = (LinearLayout) inflater.inflate(R.layout.activity_main, null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		doUIStuff();

		// One icon per answer position, so a question must split into at most five answers.
		images = new int[]
		{ R.drawable.btn_a, R.drawable.btn_b, R.drawable.btn_c, R.drawable.btn_d, R.drawable.btn_e };
		btnLeft.setText(getResources().getString(R.string.restart));
		btnMiddle.setText(getResources().getString(R.string.round, AppConstants.ROUNDS));
		btnRight.setText(getResources().getString(R.string.submit));
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		isAnswered = false;
		isAnswerLoaded = false;
		r = new Random();

		btnLeft.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				finish();
				Intent intent = new Intent(MainActivity.this, SplashActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			}
		});

		btnMiddle.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

			}
		});
		btnRight.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
				public void onClick(View v)
				{
					// The phase is read from the button label. "Next" means the reveal is showing,
					// so loadContent advances to the next question.
					if (btnRight.getText().equals(getResources().getString(R.string.next)))
					{
						remainSeconds = 0;
						loadContent();
					} else
					{
						if (isAnswered)
						{
							// Zeroing the leftover seconds gives the reveal its full 10 s
							// countdown.
							remainSeconds = 0;
							loadContent();
						} else
						{
							showDialog(MainActivity.this, inflater, null, getResources().getString(
								R.string.you_must_select_one_answer), getResources().getString(R.string.ok), null, false);
						}
					}

				}
			});
	}

	/**
	 * Defines the implementation for views.
	 */
	public void doUIStuff()
	{
		tv = (TextView) findViewById(R.id.txt);
		tv.setTypeface(getRobotoCondensedTypefaceInstance());
		llMiddleQstns = (LinearLayout) findViewById(R.id.llQuestns);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
	}

	/**
	 * On the starting of this activity.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

	}

	/**
	 * On the resume of this activity.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		LogUtils.error(TAG, "onResume time " + totalMsecs);
		if (!isLanguageChanged) loadContent();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stopping the timer keeps onFinish from calling loadContent while the screen is away.
		if (wavetimer != null) wavetimer.cancel();
		if (isAnswerLoaded)
		{
			// Forces the resume call to loadContent back into the reveal branch so the marked
			// answers are redrawn.
			isAnswered = true;
		} else
		{
			// loadContent already advanced z past the shown question, so this step back makes
			// resume reload that question instead of skipping it. A pick not yet submitted is
			// dropped with the rows, or resume would reveal it and then reload the question.
			z--;
			isAnswered = false;
		}
	}

	/**
	 * Load all the necessary data required for this activity.
	 */
	@Override
	public void loadData()
	{
		super.loadData();
		if (!isLanguageChanged) prepareRandomList();
	}

	/**
	 * Randomly picks the questions of a round from the loaded question pool.
	 */
	public void prepareRandomList()
	{
		allRandomQuestions = new ArrayList<QuestionsDO>();
		if (AppConstants.totalQstns != null && AppConstants.totalQstns.size() > 0)
		{
			if (AppConstants.totalQstns.size() >= 15)
			{
				LogUtils.error(TAG, "Prepare Random list size " + AppConstants.totalQstns.size());
				Random r = new Random();

				if (AppConstants.totalQstns.size() != 15)
				{
					while (allRandomQuestions.size() < 15)
					{
						int random = r.nextInt(AppConstants.totalQstns.size());
						if (AppConstants.totalQstns.size() > random)
						{
							QuestionsDO question = AppConstants.totalQstns.get(random);
							allRandomQuestions.add(question);
							AppConstants.totalQstns.remove(question);
						}
					}
				} else
				{
					LogUtils.error(TAG, "It is in 15 size shuffle");
					// With exactly 15 questions the whole pool is taken in shuffled order and the
					// pool is emptied.
					allRandomQuestions = (ArrayList<QuestionsDO>) AppConstants.totalQstns.clone();
					Collections.shuffle(allRandomQuestions);
					AppConstants.totalQstns.clear();
				}
			}
		}
	}

	/**
	 * Loads the content for this activity.
	 */
	public void loadContent()
	{
		DialogUtility.cancel();
		scrollView.smoothScrollTo(0, 0);
		if (isAnswered)
		{
			if (wavetimer != null) wavetimer.cancel();
			// Reached with a leftover count on resume. It is capped at 10 s, and the bar is still
			// measured against 10000 ms, so 4 s left starts the bar at 60%.
			if (remainSeconds > 0)
			{
				remainSeconds = (remainSeconds > 10 ? 10 : remainSeconds);
				totalMsecs = 10000;
				wavetimer = new MyTimer(remainSeconds * 1000, callInterval);
				wavetimer.start();
			} else
			{
				totalMsecs = 10000;
				wavetimer = new MyTimer(totalMsecs, callInterval);
				wavetimer.start();
			}

			btnRight.setText(getResources().getString(R.string.next));
			String reference = allRandomQuestions.get(prevIndex).bibleReference.toString();
			for (int i = 0; i < llMiddleQstns.getChildCount(); i++)
			{
				RelativeLayout llTemp = (RelativeLayout) llMiddleQstns.getChildAt(i);
				ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
				TextView tvTemp = (TextView) llTemp.getChildAt(1);

				// A row tagged "on" is the one the player picked. Rewriting every tag below to
				// "selected" or "off" stops a repeated reveal after resume from scoring it twice.
				String tag = (String) ivTemp.getTag();
				if (tag.equalsIgnoreCase("on"))
				{
					TextView tvSelected = (TextView) llTemp.getChildAt(1);
					selectedAns = tvSelected.getText().toString();
					if (selectedAns.equalsIgnoreCase(actans))
					{
						score++;
					}
				}

				// On a repeated reveal the correct row's text already carries " ~ reference" and
				// no longer equals actans. Its "selected" tag then keeps the ok icon.
				if (tvTemp.getText().toString().equals(actans))
				{
					Spanned content = Html.fromHtml("<font color='black'>" + tvTemp.getText().toString() + " ~ <u>" + reference + "</u></font>");
					tvTemp.setTextColor(Color.BLACK);
					tvTemp.setText(content);
					ivTemp.setBackgroundResource(R.drawable.ok_icon);
					ivTemp.setTag("selected");
				} else
				{
					tvTemp.setTextColor(Color.RED);
					if (tag.equalsIgnoreCase("selected"))
					{
						ivTemp.setBackgroundResource(R.drawable.ok_icon);
						ivTemp.setTag("selected");
					} else
					{
						ivTemp.setBackgroundResource(images[i]);
						ivTemp.setTag("off");
					}
				}

			}
			isAnswerLoaded = true;
		} else if (z == 15)
		{
			Intent i = new Intent(MainActivity.this, ScorePageActivity.class);
			Bundle b = new Bundle();
			b.putInt("score", score);
			i.putExtras(b);
			MainActivity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			startActivity(i);
			finish();
		} else
		{
			if (allRandomQuestions.size() > 0)
			{
				// When resuming after a pause with 42 s left, the timer runs 42000 ms against
				// totalMsecs 60000, so the bar starts at 30%.
				if (wavetimer != null) wavetimer.cancel();
				if (remainSeconds > 0)
				{
					totalMsecs = 60000;
					wavetimer = new MyTimer(remainSeconds * 1000, callInterval);
					wavetimer.start();
				} else
				{
					totalMsecs = 60000;
					wavetimer = new MyTimer(totalMsecs, callInterval);
					wavetimer.start();
				}

				btnRight.setText(getResources().getString(R.string.submit));
				// z is still the 0-based index here, so the first question shows as number 1.
				String str = String.format(getString(R.string.question_of_15), 15, z + 1);
				tvMiddle.setText(str);
				tvRight.setText(getResources().getString(R.string.level, AppConstants.levelNo));
				LogUtils.error("index", " " + allRandomQuestions.get(z).id);
				Log.e("index", " " + allRandomQuestions.get(z).id);
				tv.setText(allRandomQuestions.get(z).quiz);
				prevIndex = z;

				String[] splitText = StringUtils.splitText(allRandomQuestions.get(z).answers);
				numOfRadioButtons = splitText.length;
				// okIndex is 1-based: "3" selects splitText[2].
				actans = splitText[Integer.parseInt(allRandomQuestions.get(z).okIndex) - 1];

				llMiddleQstns.removeAllViews();
				for (int i = 0; i < numOfRadioButtons; i++)
				{
					RelativeLayout llMiddleTemp = (RelativeLayout) inflater.inflate(R.layout.image_text_questions, null);
					ImageView iv = (ImageView) llMiddleTemp.getChildAt(0);
					TextView tv = (TextView) llMiddleTemp.getChildAt(1);
					tv.setTypeface(getRobotoCondensedTypefaceInstance());
					tv.setTextColor(Color.BLACK);
					tv.setText(splitText[i]);
					iv.setBackgroundResource(images[i]);
					iv.setTag("off");
					llMiddleQstns.addView(llMiddleTemp, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					llMiddleTemp.setOnClickListener(new android.view.View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Taps are ignored during the reveal. Otherwise the tapped row becomes
							// "on" with a check icon and every other row returns to "off".
							if (!btnRight.getText().equals(getResources().getString(R.string.next)))
							{
								RelativeLayout view = (RelativeLayout) v;
								LinearLayout llMainTemp = (LinearLayout) view.getParent();
								for (int i = 0; i < llMainTemp.getChildCount(); i++)
								{
									RelativeLayout llTemp = (RelativeLayout) llMainTemp.getChildAt(i);
									ImageView iv = (ImageView) llTemp.getChildAt(0);
									if (llTemp == v)
									{
										iv.setTag("on");
										iv.setBackgroundResource(R.drawable.check_chkbox);
										isAnswered = true;
									} else
									{
										iv.setTag("off");
										iv.setBackgroundResource(images[i]);
									}
								}
							}
						}
					});
				}
				// Advanced only after the rows exist, which is why onPause steps z back when a
				// question is interrupted.
				z = z + 1;
				isAnswerLoaded = false;
			}
		}
		// Runs on every branch, so one reveal consumes the answer and the next call loads a new
		// question.
		isAnswered = false;
	}

	/**
	 * Called when the options menu is first created. This is only called once,
	 * the first time the options menu is displayed.
	 * 
	 * @return true if you want the menu to be displayed. If you return false the
	 *         menu will not be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Finish current activity.
	 */
	@Override
	public void finishActvity()
	{
		// Clears the inflated views before returning to the splash screen.
		if (rlMain != null) rlMain.removeAllViews();
		if (llMiddleQstns != null) llMiddleQstns.removeAllViews();
		finish();
		Intent i = new Intent(MainActivity.this, SplashActivity.class);
		MainActivity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		startActivity(i);
	}

	/**
	 * Asks the user to confirm leaving the quiz.
	 */
	@Override
	public void onBackPressed()
	{
		// Leaving asks for confirmation, and confirming only finishes this screen.
		showDialog(this, inflater, null, getResources().getString(R.string.exit_from_bible_quiz), getResources().getString(
			R.string.okay), getResources().getString(R.string.cancel), new DialogUtility.OnClickListener()
		{
			@Override
			public void onClick()
			{
				MainActivity.this.finish();
			}
		}, null, false);
	}

	/**
	 * Counter for the total countdown timer.
	 */
	public class MyTimer extends CountDownTimer
	{
		public MyTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division drops the fraction: 45999 ms gives 45 s.
			int secondsRemaining = ((int) millisUntilFinished) / 1000;
			remainSeconds = secondsRemaining;
			// Progress counts elapsed time: 45000 of 60000 ms left gives 75, shown as 25.
			float fraction = ((float) millisUntilFinished / (float) totalMsecs);
			int progress = (int) (100 * fraction);
			progress = 100 - progress;
			progressBar.setProgress(progress);
		}

		@Override
		public void onFinish()
		{
			progressBar.setProgress(100);
			remainSeconds = 0;
			// Expiry drives the quiz forward. An unsubmitted pick is revealed and scored, and with
			// no pick the next question loads.
			loadContent();
		}
	}
}
