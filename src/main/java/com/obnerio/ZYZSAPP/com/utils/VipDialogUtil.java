/*
 * Shows a two-button alert for member-only content. Cancel just closes the dialog, and the
 * positive button starts VipActivity from the same Activity that showed it.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

/**
 * 会员内容提示：非会员打开会员内容时弹出，去开通打开会员中心。
 */
public class VipDialogUtil {

    public static void showDialog(final Activity activity) {
        // The builder gets the Activity rather than an application Context because a dialog needs
        // an Activity window to attach to.
        new AlertDialog.Builder(activity)
                .setMessage("该内容为VIP会员专享，开通会员后即可查看")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, VipActivity.class));
                    }
                })
                .show();
    }
}
