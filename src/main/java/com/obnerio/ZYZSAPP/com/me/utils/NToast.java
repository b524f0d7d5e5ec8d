/*
 * Shows Android toasts while skipping null contexts, finishing activities and blank text. The
 * string and resource-id entry points all end in the String form of showToast, which repeats the
 * final checks and calls Toast.makeText.
 */
package com.obnerio.ZYZSAPP.com.me.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class NToast {

	public static void shortToast(Context mContext, int resId) {
		showToast(mContext, resId, Toast.LENGTH_SHORT);
	}

	public static void shortToast(Context mContext, String txt) {
		// Text that is empty or only whitespace, such as "  ", is dropped before any toast is
		// built.
		if (TextUtils.isEmpty(txt) || "".equals(txt.trim())) {
			return;
		}
		showToast(mContext, txt, Toast.LENGTH_SHORT);
	}

	public static void longToast(Context mContext, int resId) {
		showToast(mContext, resId, Toast.LENGTH_LONG);
	}

	public static void longToast(Context mContext, String txt) {
		if (TextUtils.isEmpty(txt) || "".equals(txt.trim())) {
			return;
		}
		showToast(mContext, txt, Toast.LENGTH_LONG);
	}

	public static void showToast(Context mContext, int resId, int length) {
		if(mContext == null){
			return;
		}
		// A finishing activity is skipped, so no toast is raised for a screen that is closing.
		if(mContext != null && mContext instanceof Activity){
			Activity activity = (Activity)mContext ;
			if(activity.isFinishing()){
				return;
			}
		}
		// The id is resolved only after the guards pass. An unknown id makes getString throw
		// Resources.NotFoundException.
		String txt = mContext.getString(resId);
		showToast(mContext, txt, length);
	}
	
	public static void showToast(Context mContext, String txt, int length) {
		if(mContext == null){
			return;
		}
		if(mContext != null && mContext instanceof Activity){
			Activity activity = (Activity)mContext ;
			if(activity.isFinishing()){
				return;
			}
		}
		if (TextUtils.isEmpty(txt) || "".equals(txt.trim())) {
			return;
		}
		Toast.makeText(mContext, txt, length).show();
	}

}
