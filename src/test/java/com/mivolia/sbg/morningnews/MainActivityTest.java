/*
 * Drives the real activity and checks that row edits and deletes reach the database.
 */
package com.mivolia.sbg.morningnews;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void rowsStoreTheirChanges() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Two clicks on the Add button at index 0 create alarms with _id 1 and 2 as children 1 and
        // 2, which assumes the database starts empty.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        View row = list.getChildAt(2);
        row.findViewById(R.id.alarm_detail_toggle).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.alarm_detail_container).getVisibility());
        row.findViewById(R.id.alarm_repeat_checkbox).performClick();
        // Deleting the first row leaves the button and one row. Only alarm 2 remains stored, with
        // repeat now 1 and every other column at its default.
        list.getChildAt(1).findViewById(R.id.alarm_delete_button).performClick();
        assertEquals(2, list.getChildCount());
        assertEquals("[enabled=1 ringtone=null repeat=1 _id=2 time=420 label= vibrate=0]", AlarmDao_.getInstance_(activity).find(null).toString());
    }
}
