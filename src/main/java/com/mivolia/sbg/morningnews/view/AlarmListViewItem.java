/*
 * Displays one alarm as a list row and keeps it in step with the database. bind fills the views
 * from the row's ContentValues. Each edit handler changes that same object in place and calls
 * store, which writes it through AlarmDao_ and rebinds so the views show the saved state. The view
 * fields must be assigned before onFinishInflate and bind run, since both use them without null
 * checks.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import java.util.Objects;

public class AlarmListViewItem extends LinearLayout {

    protected AlarmTimePickerBean_ mAlarmTimePickerBean;
    protected AlarmDao_ mAlarmDao;
    protected ImageView mExpandContractView;
    protected ViewGroup mRepeatContainer;
    protected View mDetailContainer, mDetailToggle;
    protected CheckBox mRepeatCheckBox, mVibrateCheckbox;
    protected Button mRingtoneButton;
    protected CompoundButton mAlarmToggle;
    protected TextView mTimeTextView, mMeridianTextView, mLabelTextView, mRepeatSummaryTextView;
    /**
     * The alarm this row shows; it stays null until bind is first called.
     */
    private ContentValues mAlarm;

    public AlarmListViewItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Toggles the detail area and flips the arrow so that it points up while the area is
        // expanded.
        mDetailToggle.setOnClickListener(view -> {
            boolean expanded = mDetailContainer.getVisibility() == VISIBLE;
            mDetailContainer.setVisibility(expanded ? GONE : VISIBLE);
            mExpandContractView.setImageResource(expanded ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
        });
    }

    public void bind(ContentValues alarm) {
        mAlarm = alarm;
        int time = alarm.getAsInteger("time");
        // Converts minutes since midnight to a 12-hour clock: 420 gives (7+11)%12+1 = 7, shown as
        // "7:00" AM. Likewise, 0 gives 12:00 AM and 780 gives 1:00 PM.
        mTimeTextView.setText(String.format("%d:%02d", (time / 60 + 11) % 12 + 1, time % 60));
        mMeridianTextView.setText(time < 720 ? "AM" : "PM");
        mLabelTextView.setText(alarm.getAsString("label"));
        mAlarmToggle.setChecked(alarm.getAsBoolean("enabled"));
        mRepeatCheckBox.setChecked(alarm.getAsBoolean("repeat"));
        mVibrateCheckbox.setChecked(alarm.getAsBoolean("vibrate"));
    }

    private void store() {
        mAlarmDao.update(mAlarm);
        bind(mAlarm);
    }

    protected void onDeleteClicked() {
        mAlarmDao.delete(mAlarm);
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * The edited label is saved only when OK is pressed; dismissing the dialog leaves mAlarm
     * unchanged.
     */
    protected void onLabelClicked() {
        EditText editText = new EditText(getContext());
        editText.setText(mAlarm.getAsString("label"));
        new AlertDialog.Builder(getContext()).setView(editText).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            mAlarm.put("label", editText.getText().toString());
            store();
        }).show();
    }

    protected void onRingtoneClicked() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER).putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        ((Activity) getContext()).startActivityForResult(intent, ((ViewGroup) getParent()).indexOfChild(this));
    }

    public void onRingtonePicked(Intent data) {
        // A missing picked URI is stored as null rather than as the string "null".
        mAlarm.put("ringtone", Objects.toString(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI), null));
        store();
    }

    protected void onTimeClicked() {
        mAlarmTimePickerBean.show(mAlarm.getAsInteger("time"), (picker, hourOfDay, minute) -> {
            // Stores the pick back as a minute of day; for example, 7:30 becomes 450.
            mAlarm.put("time", hourOfDay * 60 + minute);
            store();
        });
    }

    protected void onRepeatChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the repeat options only while repeat is on, then saves the flag.
        mRepeatContainer.setVisibility(isChecked ? VISIBLE : GONE);
        mAlarm.put("repeat", isChecked);
        store();
    }

    protected void onVibrateChanged(CompoundButton buttonView, boolean isChecked) {
        mAlarm.put("vibrate", isChecked);
        store();
    }

    protected void onEnabledChanged(CompoundButton buttonView, boolean isChecked) {
        mAlarm.put("enabled", isChecked);
        store();
    }
}
