/*
 * Keeps one shared progress dialog in a static field and reuses it across calls. The full
 * showProgressDialog overload reuses the dialog when the context matches and only updates its
 * message. When the context differs, it dismisses the old dialog and builds a new one. The shorter
 * overloads pass a null title and a null listener. The message setters act only while that dialog
 * exists and is showing.
 */
package com.brarofen.chatroom.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

public class MaskDialogMaker {
	/**
	 * Shared by every caller; dismissProgressDialog is the only place that resets it to null.
	 */
	private static MaskEasyProgressDialog progressDialog;

	public static MaskEasyProgressDialog showProgressDialog(Context context, String message) {
		return showProgressDialog(context, null, message, true, null);
	}

	public static MaskEasyProgressDialog showProgressDialog(Context context, String message, boolean canCancalable) {
		return showProgressDialog(context, null, message, canCancalable, null);
	}

	@Deprecated
	public static MaskEasyProgressDialog showProgressDialog(Context context, String title, String message, boolean canCancelable,
			DialogInterface.OnCancelListener listener) {
		if (progressDialog == null) {
			progressDialog = new MaskEasyProgressDialog(context, message);
		} else if (progressDialog.getContext() != context) {
			// A dialog built for another context is dismissed and dropped before a new one is made
			// for the current context.
			Log.e("MaskEasyProgressDialog", "there is a leaked window here,orign context: " + progressDialog.getContext() + " now: " + context);
			dismissProgressDialog();
			progressDialog = new MaskEasyProgressDialog(context, message);
		} else {
			progressDialog.updateLoadingMessage(message);
		}
		// The cancel flag and listener are applied on every call, so a null listener clears any
		// listener set earlier.
		progressDialog.setCancelable(canCancelable);
		progressDialog.setOnCancelListener(listener);
		// For a finishing Activity, the dialog is configured and kept in the field but not shown.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return progressDialog;
		} else {
			progressDialog.show();
		}
		return progressDialog;

	}

	/**
	 * The field is cleared whether or not the dialog was showing and whether or not dismiss threw.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
			progressDialog = null;
		}
	}

	public static void setMessage(String message) {
		// Null or empty messages are ignored, as are calls made while no dialog is showing.
		if (progressDialog != null && progressDialog.isShowing() && !TextUtils.isEmpty(message)) {
			progressDialog.setMessage(message);
		}
	}

	public static void updateLoadingMessage(String msg){
		if (progressDialog!=null&&progressDialog.isShowing() && !TextUtils.isEmpty(msg)){
			progressDialog.updateLoadingMessage(msg);
		}
	}
	public static boolean isShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}
}
