/*
 * Checks the settings screens against the in-memory backend while signed in. Logging out clears
 * the stored session and opens the login screen, and the about page shows the installed version
 * and answers an update check. The older settings screen changes nickname and gender, and empty or
 * blank nicknames are refused on two screens. Granting storage shows the photo choice that leads
 * to a head upload. Activity results and permission answers are handed to the screens directly by
 * the test.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.AboutusActivity;
import com.obnerio.ZYZSAPP.com.me.activity.ChangeNickNameActivity;
import com.obnerio.ZYZSAPP.com.me.activity.SettingActivity;
import com.obnerio.ZYZSAPP.com.me.activity.SettingActivityNew;
import com.obnerio.ZYZSAPP.com.me.activity.UserInfoEditActivity;
import com.obnerio.ZYZSAPP.com.me.activity.UserEditActivity;

import com.master.framework.widget.TakePhotoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeTestSupport {

    @Test
    public void logOutClearsTheUserAndOpensTheLoginScreen() {
        loginAs("13800000001", "abc123");
        SettingActivityNew settings = start(SettingActivityNew.class);

        tap(settings, R.id.tv_setting_quit);
        // Confirming in the dialog logs out at once, since the asserts follow without a wait.
        tapInDialog(R.id.tv_dialog_single_button_confirm);

        // Token and mobile fall back to empty strings and the login flag to false.
        assertEquals("", prefs().getToken());
        assertFalse(prefs().getIsLogin());
        assertEquals("", prefs().getMobile());
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdateByBuildNumber() {
        loginAs("13800000001", "abc123");
        // The installed package gets version 1.0.1 and build 2, matching the backend's version
        // record, so the check finds nothing newer.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.versionName = "1.0.1";
        app.versionCode = 2;
        JsonObject version = backend.store().content.getAsJsonObject("version");
        version.addProperty("versionNo", "1.0.1");
        version.addProperty("verNo", "2");
        SettingActivityNew settings = start(SettingActivityNew.class);
        tap(settings, R.id.rv_check_version);
        AboutusActivity about = follow(settings, AboutusActivity.class);

        assertEquals("Version 1.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Each poll taps the check again, so the wait passes on the first tap whose toast reads
        // 已是最新版本.
        waitFor("the update check to answer", () -> {
            tap(about, R.id.ll_check);
            return "已是最新版本".equals(toast());
        });

        // Both the version name and the build number move ahead of the installed 1.0.1 and 2, so a
        // fresh about screen must then offer 1.0.2 in a dialog.
        version.addProperty("versionNo", "1.0.2");
        version.addProperty("verNo", "3");
        AboutusActivity again = start(AboutusActivity.class);
        waitFor("the newer build to be offered", () -> {
            tap(again, R.id.ll_check);
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing()
                    && "发现新版本 1.0.2".equals(shadowOf((android.app.AlertDialog) shown).getTitle().toString());
        });
    }

    @Test
    public void oldSettingsChangeNickNameAndGender() {
        loginAs("13800000001", "abc123");
        // Setting gender M on the backend user shows 男 once the screen has loaded the profile.
        backend.store().findUser("13800000001").gender = "M";
        SettingActivity settings = start(SettingActivity.class);
        TextView sex = settings.findViewById(R.id.tv_setting_sex);
        waitFor("the profile", () -> "男".equals(sex.getText().toString()));

        tap(settings, R.id.ll_setting_nickname);
        ChangeNickNameActivity change = follow(settings, ChangeNickNameActivity.class);
        type(change, R.id.et_change_nickname, "小明");
        tap(change.findViewById(R.id.tv_right));
        waitForToast("修改成功");
        assertEquals("小明", backend.store().findUser("13800000001").nickName);
        assertEquals("小明", prefs().getNickName());
        // The test carries the nickname screen's result code and intent back to the settings
        // screen, which then shows the new name.
        Intent result = shadowOf(change).getResultIntent();
        shadowOf(settings).receiveResult(new Intent(settings, ChangeNickNameActivity.class),
                shadowOf(change).getResultCode(), result);
        assertEquals("小明", ((TextView) settings.findViewById(R.id.tv_setting_nickname)).getText().toString());

        tap(settings, R.id.ll_setting_sex);
        // Picking female shows 女 and saves F on the backend user.
        tapInDialog(R.id.dialog_sex_female);
        waitForToast("更改成功");
        assertEquals("女", sex.getText().toString());
        assertEquals("F", backend.store().findUser("13800000001").gender);
    }

    @Test
    public void anEmptyNickNameIsRefused() {
        loginAs("13800000001", "abc123");
        Store.User user = backend.store().findUser("13800000001");
        String before = user.nickName;

        // The screen opens with an empty nick extra and nothing typed, so confirming must show the
        // empty-name toast.
        Intent intent = new Intent().putExtra("nick", "");
        ChangeNickNameActivity change = start(ChangeNickNameActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ChangeNickNameActivity.class));
        tap(change.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", toast());

        UserEditActivity editor = start(UserEditActivity.class);
        tap(editor, R.id.rv_nick_name);
        UserInfoEditActivity edit = follow(editor, UserInfoEditActivity.class);
        // Two spaces count as no nickname on the editor's screen, and the backend name stays as it
        // was.
        type(edit, R.id.et_content_nickname, "  ");
        tap(edit, R.id.tv_confirm);
        assertEquals("没有输入昵称，请重新填写", toast());
        assertEquals(before, user.nickName);
    }

    @Test
    public void aStorageGrantOffersThePhotoChoiceAndTheHeadIsUploaded() throws Exception {
        loginAs("13800000001", "abc123");
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = start(SettingActivity.class);
        // the system answers the storage request (code 1) that a tap on the head makes on a phone
        // where storage is not granted yet
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Handing request code 1 a grant directly must open the photo choice dialog.
        settings.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof TakePhotoDialog);
        assertTrue(choice.isShowing());

        File photo = new File(app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ViewGroup content = choice.findViewById(android.R.id.content);
        // Child 1 of the dialog's first layout is the gallery choice, as the ACTION_GET_CONTENT
        // intent it starts shows.
        tap(((LinearLayout) content.getChildAt(0)).getChildAt(1));
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Store.User user = backend.store().findUser("13800000001");
        waitFor("the upload", () -> !"".equals(prefs().getCustUrl()));
        // The uploaded address comes back with {base} replaced by the backend address in the
        // preferences.
        assertEquals(user.custUrl.replace("{base}", backend.baseUrl()), prefs().getCustUrl());
    }
}
