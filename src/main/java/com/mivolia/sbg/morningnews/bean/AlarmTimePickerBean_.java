/*
 * Opens a 12-hour time picker dialog set from a minute-of-day value and hands the chosen time to
 * the caller's listener; for example, 420 opens at hour 7, minute 0.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;

public final class AlarmTimePickerBean_ {

    private final Context mContext;

    private AlarmTimePickerBean_(Context context) {
        mContext = context;
    }

    public static AlarmTimePickerBean_ getInstance_(Context context) {
        return new AlarmTimePickerBean_(context);
    }

    public void show(int minuteOfDay, TimePickerDialog.OnTimeSetListener listener) {
        new TimePickerDialog(mContext, listener, minuteOfDay / 60, minuteOfDay % 60, false).show();
    }
}
