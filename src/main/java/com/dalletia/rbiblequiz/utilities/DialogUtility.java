/*
 * Shows an alert with a title, a message and up to two buttons, built each time run() is invoked;
 * as a Runnable it can be handed to a handler or thread that runs it on the UI thread, which
 * Android needs for showing dialogs. Each button dismisses the dialog and then calls its callback
 * if one was given. The dialog created last is kept in the static alert field, shared by all
 * instances, so cancel() closes only that most recent one.
 */
package com.dalletia.rbiblequiz.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class DialogUtility implements Runnable {
	private Context context;
	private String strTitle;
	private String strMessage;
	private String strPositiveBtnText;
	private String strNegativeBtnText;
	private OnClickListener positiveBtnClickListener;
	private OnClickListener negativeBtnClickListener;
	/**
	 * Passed to setCancelable: when false, the back key does not close the dialog.
	 */
	private boolean isCancellable;

	public DialogUtility(Context _context, LayoutInflater factoryInflater,
			String _strTitle, String _strMessage, String _strPositiveBtnText,
			String _strNegativeBtnText,
			OnClickListener _positiveBtnClickListener,
			OnClickListener _negativeBtnClickListener, boolean _isCancellable) {
		this.context = _context;
		this.strTitle = _strTitle;
		this.strMessage = _strMessage;
		this.strPositiveBtnText = _strPositiveBtnText;
		this.strNegativeBtnText = _strNegativeBtnText;
		this.positiveBtnClickListener = _positiveBtnClickListener;
		this.negativeBtnClickListener = _negativeBtnClickListener;
		this.isCancellable = _isCancellable;
	}

	@Override
	public void run() {
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(strTitle);
			dialog.setMessage(strMessage);
			dialog.setCancelable(isCancellable);

			// A button is added only for non-null, non-empty text; with neither button and
			// isCancellable false, only cancel() can close the dialog.
			if ((strPositiveBtnText != null)
					&& (!strPositiveBtnText.equalsIgnoreCase(""))) {
				dialog.setPositiveButton(strPositiveBtnText,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// dismiss runs first, so the dialog is already closing when the
								// callback runs.
								dialog.dismiss();
								if (positiveBtnClickListener != null) {
									positiveBtnClickListener.onClick();
								}
							}
						});
			}

			if ((strNegativeBtnText != null)
					&& (!strNegativeBtnText.equalsIgnoreCase(""))) {
				dialog.setNegativeButton(strNegativeBtnText,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (negativeBtnClickListener != null) {
									negativeBtnClickListener.onClick();
								}
							}
						});
			}

			// Overwrites any earlier reference, so a dialog shown before this one can no longer be
			// closed through cancel().
			alert = dialog.create();
			if (alert != null) {
				if (!alert.isShowing()) {
					alert.show();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Dismisses the tracked dialog if it is visible and clears the reference; it does nothing when
	 * no dialog is tracked.
	 */
	public static void cancel() {
		if (alert != null) {
			if (alert.isShowing()) {
				alert.dismiss();
			}
			alert = null;
		}
	}

	public static AlertDialog alert;

	public interface OnClickListener {
		public void onClick();
	}
}
