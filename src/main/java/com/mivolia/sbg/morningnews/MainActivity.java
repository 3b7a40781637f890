/*
 * Shows every stored alarm as a row in a vertical list whose first child is an "Add alarm" button,
 * so rows occupy indices 1 and up. Rows load in _id order. The button inserts a default alarm and
 * appends its row, and ringtone picker results are routed back to a row by its index.
 */
package com.mivolia.sbg.morningnews;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivolia.sbg.morningnews.dao.AlarmDao_;
import com.mivolia.sbg.morningnews.view.AlarmListViewItem;
import com.mivolia.sbg.morningnews.view.AlarmListViewItem_;

public class MainActivity extends Activity {

    private LinearLayout mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmDao_ alarmDao = AlarmDao_.getInstance_(this);
        mList = new LinearLayout(this);
        mList.setOrientation(LinearLayout.VERTICAL);
        Button addButton = new Button(this);
        addButton.setText("Add alarm");
        addButton.setOnClickListener(view -> addRow(alarmDao.insert()));
        mList.addView(addButton);
        alarmDao.find(null).forEach(this::addRow);
        setContentView(mList);
    }

    private void addRow(ContentValues alarm) {
        AlarmListViewItem row = AlarmListViewItem_.build(this);
        row.bind(alarm);
        mList.addView(row);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed picks are forwarded, and requestCode is the picking row's index in mList.
        if (resultCode == RESULT_OK) {
            ((AlarmListViewItem) mList.getChildAt(requestCode)).onRingtonePicked(data);
        }
    }
}
