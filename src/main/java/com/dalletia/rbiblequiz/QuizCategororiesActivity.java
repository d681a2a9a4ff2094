/*
 * Lets the player choose quiz categories before picking a level. doUIStuff builds six checkbox
 * rows, five categories and a final "Select All", and each row's check state lives in its icon's
 * "on"/"off" tag. The play button reads those tags, requires at least two checked categories, and
 * passes them on. It stores them in AppConstants.selCategory as a quoted, comma-separated list,
 * then opens QuizLevelsActivity. The restart button and confirmed back presses leave without
 * saving a selection.
 */
package com.dalletia.rbiblequiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.utilities.DialogUtility;

/**
 * Description: Quiz categories class allows us to select the category of quiz
 * like People, Places, Events, Statements and Miscellaneous.
 * 
 * 
 */
public class QuizCategororiesActivity extends BaseFragmentActivity
{
	private RelativeLayout rlMain;
	/**
	 * Holds the rows in build order. The handlers rely on "Select All" being the last child.
	 */
	public LinearLayout llCategories;
	int count = 0;

	/**
	 * Initializes views and inflating layout of the current class.
	 */
	@Override
	public void initializeCurrentView()
	{
		this.rlMain = (RelativeLayout) inflater.inflate(R.layout.activity_quiz_categories, null);
		llMiddle.addView(rlMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		doUIStuff();
		tvMiddle.setText(getResources().getString(R.string.quiz_categories));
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
				finish();
				Intent intent = new Intent(QuizCategororiesActivity.this, SplashActivity.class);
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

				String selValues = "";
				int count = 0;
				// Stops one short of the end so "Select All" is never collected as a category.
				for (int i = 0; i < llCategories.getChildCount() - 1; i++)
				{
					RelativeLayout llTemp = (RelativeLayout) llCategories.getChildAt(i);
					ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
					String tag = (String) ivTemp.getTag();
					if (tag.equalsIgnoreCase("on"))
					{
						TextView tvTemp = (TextView) llTemp.getChildAt(1);
						// Each checked row adds its displayed text in single quotes plus a comma,
						// e.g. 'People','Places',.
						selValues = selValues + "'" + tvTemp.getText().toString() + "'" + ",";
						count++;
					}
				}
				// Fewer than two checked categories, including none, only shows a dialog and stays
				// on this screen.
				if (!(selValues.length() > 0 && selValues.endsWith(",") && count >= 2))
				{
					showDialog(QuizCategororiesActivity.this, inflater, null, QuizCategororiesActivity.this.getResources().getString(
						R.string.you_must_select_at_least_two_categories), QuizCategororiesActivity.this.getResources().getString(
						R.string.ok), null, false);

				} else
				{
					// Drops the trailing comma: 'People','Places', becomes 'People','Places'.
					selValues = selValues.substring(0, selValues.length() - 1);
					Log.e("Hi", "selValues=" + selValues);
					AppConstants.selCategory = selValues;
					finish();
					Intent intent = new Intent(QuizCategororiesActivity.this, QuizLevelsActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
				}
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
		llCategories = (LinearLayout) findViewById(R.id.llCategories);
		// The row tag holds a fixed English name used to find rows, while the visible text comes
		// from string resources.
		for (int i = 0; i < 6; i++)
		{
			RelativeLayout llRow = (RelativeLayout) inflater.inflate(R.layout.image_text_categories, null);
			ImageView ivTemp = (ImageView) llRow.getChildAt(0);
			TextView tvTemp = (TextView) llRow.getChildAt(1);
			tvTemp.setTypeface(getSelectionTypefaceInstance());

			if (i == 0)
			{
				tvTemp.setText(getResources().getString(R.string.people));
				llRow.setTag("People");
			} else if (i == 1)
			{
				tvTemp.setText(getResources().getString(R.string.places));
				llRow.setTag("Places");
			} else if (i == 2)
			{
				tvTemp.setText(getResources().getString(R.string.events));
				llRow.setTag("Events");
			} else if (i == 3)
			{
				tvTemp.setText(getResources().getString(R.string.statements));
				llRow.setTag("Statements");
			} else if (i == 4)
			{
				tvTemp.setText(getResources().getString(R.string.miscellaneous));
				llRow.setTag("Miscellaneous");
			} else if (i == 5)
			{
				tvTemp.setText(getResources().getString(R.string.select_all));
				llRow.setTag("Select All");
			}

			ivTemp.setTag("off");
			ivTemp.setBackgroundResource(R.drawable.empty_chkbox);
			llCategories.addView(llRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			llRow.setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ImageView iv = (ImageView) ((RelativeLayout) v).getChildAt(0);
					String tag = (String) iv.getTag();

					// The row tag tells "Select All" apart from the categories, and the icon tag
					// holds the current check state.
					if (((String) v.getTag()).equalsIgnoreCase("Select All"))
					{
						if (tag.equals("off"))
						{
							RelativeLayout view = (RelativeLayout) v;
							LinearLayout llMain = (LinearLayout) view.getParent();
							// Checking "Select All" checks every category row. The row itself gets
							// a distinct icon after the loop.
							for (int i = 0; i < llMain.getChildCount() - 1; i++)
							{
								RelativeLayout llTemp = (RelativeLayout) llMain.getChildAt(i);
								ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
								ivTemp.setTag("on");
								ivTemp.setBackgroundResource(R.drawable.check_chkbox);
							}
							RelativeLayout llTemp = (RelativeLayout) llMain.getChildAt(llMain.getChildCount() - 1);
							ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
							ivTemp.setTag("on");
							ivTemp.setBackgroundResource(R.drawable.all_check_chkbox);
						} else
						{
							RelativeLayout view = (RelativeLayout) v;
							LinearLayout llMain = (LinearLayout) view.getParent();
							// Unchecking "Select All" loops over all six rows, itself included, so
							// every box is cleared.
							for (int i = 0; i < llMain.getChildCount(); i++)
							{
								RelativeLayout llTemp = (RelativeLayout) llMain.getChildAt(i);
								ImageView ivTemp = (ImageView) llTemp.getChildAt(0);
								ivTemp.setTag("off");
								ivTemp.setBackgroundResource(R.drawable.empty_chkbox);
							}
						}
					} else
					{
						if (tag.equals("off"))
						{
							iv.setTag("on");
							iv.setBackgroundResource(R.drawable.check_chkbox);
						} else
						{
							iv.setTag("off");
							iv.setBackgroundResource(R.drawable.empty_chkbox);

							// Unchecking any single category also unchecks "Select All", since not
							// every category is chosen any more. Checking the last open category
							// does not set it.
							RelativeLayout view = (RelativeLayout) v;
							LinearLayout llMain = (LinearLayout) view.getParent();
							RelativeLayout llSelectAll = (RelativeLayout) llMain.findViewWithTag("Select All");
							ImageView ivSelectAll = (ImageView) llSelectAll.getChildAt(0);
							ivSelectAll.setTag("off");
							ivSelectAll.setBackgroundResource(R.drawable.empty_chkbox);
						}
					}
				}
			});

		}

	}

	/**
	 * Finish current activity.
	 */
	@Override
	public void finishActvity()
	{
		if (rlMain != null) rlMain.removeAllViews();
		if (llCategories != null) llCategories.removeAllViews();
		finish();
		Intent i = new Intent(QuizCategororiesActivity.this, SplashActivity.class);
		QuizCategororiesActivity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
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
				QuizCategororiesActivity.this.finish();
			}
		}, null, false);
	}
}
