/*
 * Drives the profile editor and its child screens against the in-memory backend while signed in as
 * one phone number, checking that each change reaches both the backend user record and the local
 * preferences. Covers the masked phone, the gender and list pickers, and the birthday kept as a
 * millisecond stamp. Also covers the head photo upload from the gallery, the nickname screen, and
 * the two-step province and city picker, including a retry after a failed save and a municipality
 * whose district is a third level.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.me.activity.CitySelectActivity;
import com.obnerio.ZYZSAPP.com.me.activity.CitySelectActivityTwo;
import com.obnerio.ZYZSAPP.com.me.activity.UserEditActivity;
import com.obnerio.ZYZSAPP.com.me.activity.UserInfoEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MeTestSupport {

    private static final String PHONE = "13800000001";

    /**
     * Looks the record up again on every call, so assertions read the backend's latest values.
     */
    private Store.User user() {
        return backend.store().findUser(PHONE);
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editorShowsTheStoredProfileAndSavesTheGenderPicked() throws Exception {
        loginAs(PHONE, "abc123");
        prefs().setNickName("老张");
        prefs().setCompany("人民医院");
        UserEditActivity editor = start(UserEditActivity.class);
        assertEquals("老张", text(editor, R.id.tv_nick_name));
        // The phone 13800000001 shows with its middle four digits masked.
        assertEquals("138****0001", text(editor, R.id.tv_phone_number));
        assertEquals("人民医院", text(editor, R.id.tv_company));

        tap(editor, R.id.rv_sex);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择性别", shadowOf(picker).getTitle().toString());
        // Item 1 is 女, saved as "F" both in the backend user and in the preferences.
        shadowOf(picker).clickOnItem(1);
        waitForToast("操作成功");
        assertEquals("女", text(editor, R.id.tv_sex));
        assertEquals("F", user().gender);
        assertEquals("F", prefs().getGender());

        tap(editor, R.id.rv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the date is 1990-05-01.
        date.updateDate(1990, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected stamp is that date's midnight in the default time zone as epoch
        // milliseconds, written as a decimal string.
        String stamp = String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1990-05-01").getTime());
        waitFor("the birthday, kept as a stamp", () -> stamp.equals(user().custBirthday));
        assertEquals("1990-05-01", text(editor, R.id.tv_birthday));
    }

    @Test
    public void aSavedBirthdayIsKeptAsAStampAndShownOnReopening() throws Exception {
        loginAs(PHONE, "abc123");
        UserEditActivity editor = start(UserEditActivity.class);
        tap(editor, R.id.rv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("操作成功");
        String stamp = String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1990-05-01").getTime());
        // The preferences keep the raw stamp, and a freshly started editor turns it back into
        // 1990-05-01.
        assertEquals(stamp, prefs().getBirthday());
        assertEquals("1990-05-01", text(start(UserEditActivity.class), R.id.tv_birthday));
    }

    @Test
    public void eachListPickerHasItsOwnTitleAndCurrentValue() {
        loginAs(PHONE, "abc123");
        prefs().setProfession("护士");
        prefs().setEducation("硕士");
        UserEditActivity editor = start(UserEditActivity.class);

        tap(editor, R.id.rv_profession);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择职业", shadowOf(picker).getTitle().toString());
        // The stored 护士 preselects item 1, and picking item 0 saves 医生, so the list starts 医生, 护士.
        assertEquals(1, picker.getListView().getCheckedItemPosition());
        shadowOf(picker).clickOnItem(0);
        waitForToast("操作成功");
        assertEquals("医生", user().profession);

        tap(editor, R.id.rv_education);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择学历", shadowOf(picker).getTitle().toString());
        // 硕士 sits at position 3 of the education list, a separate list with its own title.
        assertEquals(3, picker.getListView().getCheckedItemPosition());
    }

    @Test
    public void headPhotoPickedFromTheGalleryIsUploaded() throws Exception {
        loginAs(PHONE, "abc123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 40 JPEG on disk gives the upload something to read when its file Uri is
            // handed back as the gallery result.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserEditActivity editor = start(UserEditActivity.class);

        tap(editor, R.id.rv_head_icon);
        tapInDialog(R.id.view_gallery);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The test hands the gallery's answer to the editor itself, as the system would after the
        // pick.
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the upload", () -> !"".equals(prefs().getCustUrl()));
        // The backend stores the address with a {base} placeholder, and the preferences hold it
        // with the server's base address put in.
        assertEquals(user().custUrl.replace("{base}", backend.baseUrl()), prefs().getCustUrl());
        assertFalse(backend.store().files.isEmpty());
    }

    @Test
    public void nickNameIsEditedOnItsOwnScreenAndShownInTheEditor() {
        loginAs(PHONE, "abc123");
        UserEditActivity editor = start(UserEditActivity.class);
        tap(editor, R.id.rv_nick_name);
        UserInfoEditActivity edit = follow(editor, UserInfoEditActivity.class);

        type(edit, R.id.et_content_nickname, "新名字");
        tap(edit, R.id.tv_confirm);
        // Waiting for the screen to finish covers the save round trip; the editor then shows the
        // new name without being restarted.
        waitFor("the screen to close", edit::isFinishing);
        assertEquals("新名字", user().nickName);
        assertEquals("新名字", prefs().getNickName());
        assertEquals("新名字", text(editor, R.id.tv_nick_name));
    }

    @Test
    public void provinceAndCityAreSaved() {
        loginAs(PHONE, "abc123");
        UserEditActivity editor = start(UserEditActivity.class);
        tap(editor, R.id.rv_city);
        CitySelectActivity provinces = follow(editor, CitySelectActivity.class);
        // There are three provinces. Row 1 leads to two cities, and row 0 of those saves codes
        // 440000 and 440100 with the joined name 广东省广州市.
        waitFor("the provinces", () -> rows(provinces, R.id.rv_city) == 3);

        tap(row(provinces, R.id.rv_city, 1));
        CitySelectActivityTwo cities = follow(provinces, CitySelectActivityTwo.class);
        waitFor("the cities", () -> rows(cities, R.id.rv_city) == 2);
        tap(row(cities, R.id.rv_city, 0));
        waitFor("the screen to close", cities::isFinishing);

        assertEquals("440000", user().provinceCode);
        assertEquals("440100", user().cityCode);
        assertEquals("广东省广州市", prefs().getCityName());
    }

    @Test
    public void aCityTappedAgainAfterAFailedSaveIsSavedOnce() {
        loginAs(PHONE, "abc123");
        CitySelectActivity provinces = start(CitySelectActivity.class);
        waitFor("the provinces", () -> rows(provinces, R.id.rv_city) == 3);
        tap(row(provinces, R.id.rv_city, 1));
        CitySelectActivityTwo cities = follow(provinces, CitySelectActivityTwo.class);
        waitFor("the cities", () -> rows(cities, R.id.rv_city) == 2);
        String server = Constants.BASE_URL;
        // Port 1 on the loopback address has nothing listening, so the save fails. The shared
        // static address is put back before the retry so the second tap reaches the backend.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        tap(row(cities, R.id.rv_city, 0));
        // The latest dialog closing marks the end of the failed request.
        waitFor("the save to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        Constants.BASE_URL = server;

        tap(row(cities, R.id.rv_city, 0));
        // The retry on the same screen must save and close it, with the same joined city name.
        waitFor("the screen to close", cities::isFinishing);
        assertEquals("广东省广州市", prefs().getCityName());
    }

    @Test
    public void aMunicipalityDistrictIsSavedAsTheCounty() {
        loginAs(PHONE, "abc123");
        CitySelectActivity provinces = start(CitySelectActivity.class);
        waitFor("the provinces", () -> rows(provinces, R.id.rv_city) == 3);
        tap(row(provinces, R.id.rv_city, 0));
        Intent first = shadowOf(provinces).getNextStartedActivity();
        // Built with a controller so the same instance can later receive newIntent, as a
        // single-top activity would.
        ActivityController<CitySelectActivityTwo> two = Robolectric.buildActivity(CitySelectActivityTwo.class, first).setup();
        CitySelectActivityTwo cities = two.get();
        waitFor("the city level", () -> rows(cities, R.id.rv_city) == 1);

        tap(row(cities, R.id.rv_city, 0));
        Intent again = shadowOf(cities).getNextStartedActivity();
        // The repeat launch must target the existing screen, either by the single-top flag or by
        // the manifest launch mode.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || cities.getPackageManager().resolveActivity(again, 0).activityInfo.launchMode
                == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP);
        two.newIntent(again);
        // Delivered to the same instance, the intent switches the list from the one city to three
        // districts.
        waitFor("the districts", () -> rows(cities, R.id.rv_city) == 3);
        tap(row(cities, R.id.rv_city, 1));
        waitFor("the screen to close", cities::isFinishing);

        // Row 1 of the districts gives county 110102. All three codes and the name 北京市西城区 are
        // saved, and the preferences show that name.
        assertEquals("110000", user().provinceCode);
        assertEquals("110100", user().cityCode);
        assertEquals("110102", user().countyCode);
        assertEquals("北京市西城区", user().cityName);
        assertEquals(user().cityName, prefs().getCityName());
    }
}
