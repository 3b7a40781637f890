/*
 * Stores alarms in a private SQLite table and hands them out as ContentValues rows. Each
 * getInstance_ call opens or creates the database and table. Every column except _id and ringtone
 * has a default, so a blank insert yields a complete alarm.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class AlarmDao_ {

    private final SQLiteDatabase mDatabase;

    private AlarmDao_(Context context) {
        mDatabase = context.openOrCreateDatabase("alarms.db", Context.MODE_PRIVATE, null);
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS alarm (_id INTEGER PRIMARY KEY,"
                + " time DEFAULT 420, enabled DEFAULT 1, repeat DEFAULT 0, vibrate DEFAULT 0, label DEFAULT '', ringtone)");
    }

    public static AlarmDao_ getInstance_(Context context) {
        return new AlarmDao_(context);
    }

    public List<ContentValues> find(String selection, String... selectionArgs) {
        List<ContentValues> alarms = new ArrayList<>();
        // A null selection returns every alarm, and rows always come back ordered by _id.
        try (Cursor cursor = mDatabase.query("alarm", null, selection, selectionArgs, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ContentValues alarm = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, alarm);
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    public ContentValues insert() {
        // Inserting empty values with ringtone as the null column stores a row of defaults with
        // ringtone NULL. The new row id is then read back, so the caller gets the defaults, such
        // as time 420.
        return find("_id = ?", String.valueOf(mDatabase.insert("alarm", "ringtone", new ContentValues()))).get(0);
    }

    public void update(ContentValues alarm) {
        mDatabase.update("alarm", alarm, "_id = ?", new String[] {alarm.getAsString("_id")});
    }

    public void delete(ContentValues alarm) {
        mDatabase.delete("alarm", "_id = ?", new String[] {alarm.getAsString("_id")});
    }
}
