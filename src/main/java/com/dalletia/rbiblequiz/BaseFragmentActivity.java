/*
 * Base screen activity that builds a full-screen shell (header with three buttons and two labels,
 * plus middle and bottom areas), maps the device's default language to a set of language, table,
 * download-flag and timestamp keys, and reads the stored state for them from shared preferences.
 * onCreate runs four steps in a fixed order: bind controls, resolve the language, let the subclass
 * build its view, then loadData. loadData compares the resolved language with the stored previous
 * one; on a change it saves the new one and sets a flag that makes onResume call the subclass's
 * finishActvity. The class also offers UI-thread helpers for one progress dialog and for
 * DialogUtility dialogs, cached static typefaces loaded from assets, and soft-keyboard hiding.
 */
package com.dalletia.rbiblequiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletia.rbiblequiz.common.AppConstants;
import com.dalletia.rbiblequiz.utilities.DialogUtility;
import com.dalletia.rbiblequiz.utilities.LogUtils;

import java.util.Locale;

/**
 * Subclasses supply initializeCurrentView, which runs inside onCreate once the base views and
 * language fields are set, and finishActvity, which runs from onResume after a language change.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private static final String TAG = "BaseFragmentActvity";

    /**
     * Bound in intialiseBaseControls from R.layout.base; they stay null until onCreate reaches
     * that step.
     */
    public LinearLayout llMain, llHeader, llMiddle, llBottom;
    public Button btnLeft, btnMiddle, btnRight;
    public LayoutInflater inflater;
    public TextView tvMiddle, tvRight;
    /**
     * English defaults, always overwritten by intialiseLanguages during onCreate.
     */
    public String selectedLanguage = AppConstants.LANGUAGE_ENGLISH;
    public String selectedTableName = AppConstants.TABLE_ENGLISH;
    /**
     * Shared-preference keys chosen by intialiseLanguages; the download-flag key is the language
     * constant itself.
     */
    public String isDownloadedKey = null;
    public String timeStampKey = null;
    /**
     * Language saved by the last loadData that saw a change; defaults to English when nothing is
     * stored.
     */
    public String prevLanguage = null;
    /**
     * One dialog shared by every loader call; null when none has been created or after hideLoader.
     */
    private ProgressDialog progressdialog;
    private SharedPreferences myShPref;
    private SharedPreferences.Editor myShPrefEditor;
    /**
     * Stored flag under isDownloadedKey; false if that key was never written.
     */
    public boolean isDownloaded;
    /**
     * Static, so each font file is loaded from assets at most once per process and reused by every
     * activity built on this class.
     */
    private static Typeface typefaceMyriadSemiBold, typefaceMyriadBoldCondensed,
            typefaceHeader, typefaceRobotoCondensed,
            typefaceMyriadProBold,
            typefaceMyriadProCondensed, typefaceHeiHeavy, typefaceSimsun,
            typefaceAdobeHeitiStd,
            typeArabicSansBold, typefaceMyriadProRegular;
    /**
     * Stored timestamp for the current language; empty string when none is stored.
     */
    public String timeStamp;
    /**
     * Set only in loadData and never reset in this class, so every later onResume of the same
     * instance calls finishActvity.
     */
    public boolean isLanguageChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.base);

        inflater = getLayoutInflater();

        // Controls are bound first because the Chinese branch of intialiseLanguages sets typefaces
        // on the buttons; the subclass view comes after the language fields are set, and loadData
        // comes last because it needs prevLanguage.
        intialiseBaseControls();
        intialiseLanguages();
        initializeCurrentView();
        loadData();
    }

    /**
     * The language is chosen from the default locale's code, compared case-insensitively with each
     * AppConstants code in turn; the resources locale only supplies a display name for logging. A
     * code matching none of the nine constants falls through to the English values, as does
     * English itself.
     */
    public void intialiseLanguages() {
        Locale current = getResources().getConfiguration().locale;
        String langCode = Locale.getDefault().getLanguage();
        String language = current.getDisplayLanguage();
        // spanish
        if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_SPANISH)) {
            LogUtils.error("Spanish Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_SPANISH;
            selectedTableName = AppConstants.TABLE_SPANISH;
            isDownloadedKey = AppConstants.LANGUAGE_SPANISH;
            timeStampKey = AppConstants.TIMESTAMP_SPANISH;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_ENGLISH)) {// english
            LogUtils.error("English Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_ENGLISH;
            selectedTableName = AppConstants.TABLE_ENGLISH;
            isDownloadedKey = AppConstants.LANGUAGE_ENGLISH;
            timeStampKey = AppConstants.TIMESTAMP_ENGLISH;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_FRENCH)) {// french
            LogUtils.error("French Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_FRENCH;
            selectedTableName = AppConstants.TABLE_FRENCH;
            isDownloadedKey = AppConstants.LANGUAGE_FRENCH;
            timeStampKey = AppConstants.TIMESTAMP_FRENCH;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_GERMAN)) {// german
            LogUtils.error("German Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_GERMAN;
            selectedTableName = AppConstants.TABLE_GERMAN;
            isDownloadedKey = AppConstants.LANGUAGE_GERMAN;
            timeStampKey = AppConstants.TIMESTAMP_GERMAN;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_PORTUGUESE)) {
            LogUtils.error("Portugues Language", language + "");// portugues
            selectedLanguage = AppConstants.LANGUAGE_PORTUGUESE;
            selectedTableName = AppConstants.TABLE_PORTUGUESE;
            isDownloadedKey = AppConstants.LANGUAGE_PORTUGUESE;
            timeStampKey = AppConstants.TIMESTAMP_PORTUGUESE;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_CHINESE)) {// Chinese
            LogUtils.error("Chinese Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_CHINESE;
            selectedTableName = AppConstants.TABLE_CHINESE;
            isDownloadedKey = AppConstants.LANGUAGE_CHINESE;
            timeStampKey = AppConstants.TIMESTAMP_CHINESE;
            // Relies on the buttons already being bound, which the call order in onCreate
            // guarantees.
            btnLeft.setTypeface(getMyriadBoldCondensedTypefaceInstance());
            btnMiddle.setTypeface(getMyriadBoldCondensedTypefaceInstance());
            btnRight.setTypeface(getMyriadBoldCondensedTypefaceInstance());

        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_RUSSIAN)) {// russian
            LogUtils.error("Russian Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_RUSSIAN;
            selectedTableName = AppConstants.TABLE_RUSSIAN;
            isDownloadedKey = AppConstants.LANGUAGE_RUSSIAN;
            timeStampKey = AppConstants.TIMESTAMP_RUSSIAN;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_ARABIC)) {
            LogUtils.error("Arabic Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_ARABIC;
            selectedTableName = AppConstants.TABLE_ARABIC;
            isDownloadedKey = AppConstants.LANGUAGE_ARABIC;
            timeStampKey = AppConstants.TIMESTAMP_ARABIC;
        } else if (langCode.equalsIgnoreCase(AppConstants.LANGUAGE_ITALIAN)) {
            LogUtils.error("Italian Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_ITALIAN;
            selectedTableName = AppConstants.TABLE_ITALIAN;
            isDownloadedKey = AppConstants.LANGUAGE_ITALIAN;
            timeStampKey = AppConstants.TIMESTAMP_ITALIAN;
        } else {// english
            LogUtils.error("English Language", language + "");
            selectedLanguage = AppConstants.LANGUAGE_ENGLISH;
            selectedTableName = AppConstants.TABLE_ENGLISH;
            isDownloadedKey = AppConstants.LANGUAGE_ENGLISH;
            timeStampKey = AppConstants.TIMESTAMP_ENGLISH;
        }

        // Read after the keys are chosen, since every lookup below uses the per-language key.
        myShPref = getSharedPreferences(AppConstants.SharedPrefName,
                Context.MODE_PRIVATE);
        isDownloaded = myShPref.getBoolean(isDownloadedKey, false);
        LogUtils.error(TAG, "isDownloaded " + isDownloaded);

        timeStamp = myShPref.getString(timeStampKey, "");
        LogUtils.error(TAG, "timeStamp " + timeStamp);

        // The English default matters on first launch: on a Spanish device nothing is stored, so
        // prevLanguage is English, selectedLanguage is Spanish, loadData flags a change and stores
        // Spanish, and onResume then calls finishActvity. On an English device the first launch
        // flags nothing.
        prevLanguage = myShPref.getString(AppConstants.PREV_LANGUAGE, AppConstants.LANGUAGE_ENGLISH);
        LogUtils.error(TAG, "prevLanguage " + prevLanguage);
    }

    /**
     * Every header control gets the Myriad bold condensed typeface; a missing id in the base
     * layout would throw here on the setTypeface call.
     */
    private void intialiseBaseControls() {
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llHeader = (LinearLayout) findViewById(R.id.llHeader);
        tvMiddle = (TextView) findViewById(R.id.tvMiddle);
        tvMiddle.setTypeface(getMyriadBoldCondensedTypefaceInstance());
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setTypeface(getMyriadBoldCondensedTypefaceInstance());
        llMiddle = (LinearLayout) findViewById(R.id.llMiddle);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        btnLeft = (Button) findViewById(R.id.btnLeft);
        btnLeft.setTypeface(getMyriadBoldCondensedTypefaceInstance());
        btnMiddle = (Button) findViewById(R.id.btnMiddle);
        btnMiddle.setTypeface(getMyriadBoldCondensedTypefaceInstance());
        btnRight = (Button) findViewById(R.id.btnRight);
        btnRight.setTypeface(getMyriadBoldCondensedTypefaceInstance());
    }

    /**
     * Called from onCreate after the language fields are set and before loadData.
     */
    public abstract void initializeCurrentView();

    /* Remember the current language and flag a change since the last run */
    public void loadData() {
        // prevLanguage comes from intialiseLanguages, so this compares the current language
        // against the one saved on an earlier run.
        if (!selectedLanguage.equals(prevLanguage)) {
            isLanguageChanged = true;
            // Resets DialogUtility's static alert field whenever the language changes.
            DialogUtility.alert = null;
            myShPref = getSharedPreferences(AppConstants.SharedPrefName,
                    Context.MODE_PRIVATE);
            myShPrefEditor = myShPref.edit();
            myShPrefEditor.putString(AppConstants.PREV_LANGUAGE, selectedLanguage);
            // commit writes synchronously, so the next onCreate reads the new language and sees no
            // change.
            myShPrefEditor.commit();
        }
    }

    /**
     * Invoked by onResume only while isLanguageChanged is true.
     */
    public abstract void finishActvity();

    @Override
    protected void onResume() {
        super.onResume();
        if (isLanguageChanged) {
            finishActvity();
        }
    }

    /* Show progress bar */
    public void showLoader() {
        // Posted through runOnUiThread so it can be called from any thread; this overload uses the
        // loading string and is not cancelable.
        runOnUiThread(new RunShowLoader(getResources().getString(
                R.string.loading), false));
    }

    /**
     * Shows the shared dialog only when none exists or the current one is not showing, so repeated
     * showLoader calls do not stack dialogs.
     */
    class RunShowLoader implements Runnable {

        private String strMsg;
        private boolean isCancalable;

        public RunShowLoader(String strMsg, boolean isCancalable) {
            this.strMsg = strMsg;
            this.isCancalable = isCancalable;
        }

        @Override
        public void run() {
            try {
                // Equivalent to progressdialog being null or not showing.
                if (progressdialog == null
                        || (progressdialog != null && !progressdialog
                                .isShowing())) {
                    progressdialog = ProgressDialog.show(
                            BaseFragmentActivity.this, "", strMsg);
                    progressdialog.setCancelable(isCancalable);
                }
            } catch (Exception e) {
                // A failure while showing leaves no reference, so the next call tries again from
                // scratch.
                progressdialog = null;
            }
        }
    }

    /**
     * Same loading message, with the caller choosing whether back-press can cancel it.
     */
    public void showLoader(boolean isCancalable) {
        runOnUiThread(new RunShowLoader(getResources().getString(
                R.string.loading), isCancalable));
    }

    /**
     * Custom message, never cancelable.
     */
    public void showLoader(String msg) {
        runOnUiThread(new RunShowLoader(msg, false));
    }

    /* Hide progress bar */
    public void hideLoader() {
        // The reference is cleared even when the dialog was not showing, so the next showLoader
        // always creates a fresh dialog.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (progressdialog != null && progressdialog.isShowing())
                        progressdialog.dismiss();
                    progressdialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * DialogUtility is handed to runOnUiThread as the Runnable; this form passes null for both
     * button texts and both listeners.
     */
    public void showDialog(Context context, LayoutInflater inflater,
            String strTitle, String strMessage, boolean isCancellable) {
        runOnUiThread(new DialogUtility(context, inflater, strTitle,
                strMessage, null, null, null, null, isCancellable));
    }

    /**
     * The single button's text and listener go in the positive slots, with null for the negative
     * pair.
     */
    public void showDialog(Context context, LayoutInflater inflater,
            String strTitle, String strMessage, String btnText,
            DialogUtility.OnClickListener btnClickListener,
            boolean isCancellable) {
        runOnUiThread(new DialogUtility(context, inflater, strTitle,
                strMessage, btnText, null, btnClickListener, null,
                isCancellable));
    }

    /**
     * Argument order is both texts first, then the positive and negative listeners, matching the
     * DialogUtility constructor.
     */
    public void showDialog(Context context, LayoutInflater inflater,
            String strTitle, String strMessage, String postiveBtnText,
            String negativeBtnText,
            DialogUtility.OnClickListener positiveBtnClickListener,
            DialogUtility.OnClickListener negativeBtnClickListener,
            boolean isCancellable) {
        runOnUiThread(new DialogUtility(context, inflater, strTitle,
                strMessage, postiveBtnText, negativeBtnText,
                positiveBtnClickListener, negativeBtnClickListener,
                isCancellable));
    }

    /* Create Font */
    public Typeface getMyriadSemiBoldTypefaceInstance() {
        // Each typeface getter follows this pattern: create from the assets file on the first
        // call, store in the static field, and return the cached instance afterwards.
        if (typefaceMyriadSemiBold == null) {
            typefaceMyriadSemiBold = Typeface.createFromAsset(getAssets(),
                    "fonts/MyriadPro-Semibold.otf");
        }
        return typefaceMyriadSemiBold;
    }

    public Typeface getMyriadProBoldTypefaceInstance() {
        if (typefaceMyriadProBold == null) {
            typefaceMyriadProBold = Typeface.createFromAsset(getAssets(),
                    "fonts/MYRIADPRO-BOLD.OTF");
        }
        return typefaceMyriadProBold;
    }

    public Typeface getMyriadProRegularTypefaceInstance() {
        if (typefaceMyriadProRegular == null) {
            typefaceMyriadProRegular = Typeface.createFromAsset(getAssets(),
                    "fonts/MYRIADPRO-REGULAR.OTF");
        }
        return typefaceMyriadProRegular;
    }

    public Typeface getMyriadBoldCondensedTypefaceInstance() {
        if (typefaceMyriadBoldCondensed == null) {
            typefaceMyriadBoldCondensed = Typeface.createFromAsset(getAssets(),
                    "fonts/MyriadPro-Bold_Condensed.ttf");
        }
        return typefaceMyriadBoldCondensed;
    }

    /**
     * Returns the Roboto bold condensed font, cached in the field typefaceHeader.
     */
    public Typeface getSelectionTypefaceInstance() {
        if (typefaceHeader == null) {
            typefaceHeader = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-BoldCondensed.ttf");
        }
        return typefaceHeader;
    }

    public Typeface getRobotoCondensedTypefaceInstance() {
        if (typefaceRobotoCondensed == null) {
            typefaceRobotoCondensed = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Condensed.ttf");
        }
        return typefaceRobotoCondensed;
    }

    public Typeface getMyriadProCondensedTypefaceInstance() {
        if (typefaceMyriadProCondensed == null) {
            typefaceMyriadProCondensed = Typeface.createFromAsset(getAssets(),
                    "fonts/myriadpro-cond.ttf");
        }
        return typefaceMyriadProCondensed;
    }

    public Typeface getHeiHeavyTypefaceInstance() {
        if (typefaceHeiHeavy == null) {
            typefaceHeiHeavy = Typeface.createFromAsset(getAssets(),
                    "fonts/Hei_Heavy.ttf");
        }
        return typefaceHeiHeavy;
    }

    public Typeface getSimsunTypefaceInstance() {
        if (typefaceSimsun == null) {
            typefaceSimsun = Typeface.createFromAsset(getAssets(),
                    "fonts/simsun.ttf");
        }
        return typefaceSimsun;
    }

    public Typeface getAdboeHeitiStdTypefaceInstance() {
        if (typefaceAdobeHeitiStd == null) {
            typefaceAdobeHeitiStd = Typeface.createFromAsset(getAssets(),
                    "fonts/AdobeHeitiStd-Regular.otf");
        }
        return typefaceAdobeHeitiStd;
    }

    public Typeface getArabicSansBoldTypefaceInstance() {
        if (typeArabicSansBold == null) {
            typeArabicSansBold = Typeface.createFromAsset(getAssets(),
                    "fonts/ArabicSans_Bold.ttf");
        }
        return typeArabicSansBold;
    }

    /**
     * Hides the soft keyboard for the window v is attached to; the view's context supplies the
     * input method service and flag 0 asks for no special hide behaviour.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
