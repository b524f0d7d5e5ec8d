/*
 * Opens a DatePickerDialog seeded from a yyyy-MM-dd string and reports the chosen date through
 * CallBack in the same format. One Calendar and one formatter are shared by the setup code and the
 * listener.
 */
package com.obnerio.ZYZSAPP.com.widget.datepickers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog: starts at the current value (yyyy-MM-dd, else today) and hands the picked
 * date back in the same form.
 */
public class DatePickerUtils {

    private static final String FORMAT = "yyyy-MM-dd";

    public static void show(Activity activity, final CallBack callBack, String title, String current) {
        // A fixed locale keeps the parsing and the output independent of the device's language
        // setting.
        final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        // A null, empty or unparsable current value leaves the calendar at the present moment.
        if (current != null && !"".equals(current)) {
            try {
                calendar.setTime(format.parse(current));
            } catch (ParseException e) {
                // not a date yet: start at today
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based in both the dialog and Calendar, so it passes through
                // unchanged; a value of 2 here prints as 03.
                calendar.set(year, month, dayOfMonth);
                callBack.showText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public interface CallBack {
        void showText(String text);
    }
}
