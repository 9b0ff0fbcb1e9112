/* Stand-in for DBFlow's cursor (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java): a missing or NULL column reads as the type's default. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

/**
 * Not a CursorWrapper, unlike DBFlow's, so Cursor methods such as moveToNext are absent.
 */
public class FlowCursor {
    private final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    private int index(String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index) ? index : -1;
    }

    public int getIntOrDefault(String column) {
        int index = index(column);
        return index == -1 ? 0 : cursor.getInt(index);
    }

    public long getLongOrDefault(String column) {
        int index = index(column);
        return index == -1 ? 0 : cursor.getLong(index);
    }

    public String getStringOrDefault(String column) {
        int index = index(column);
        return index == -1 ? null : cursor.getString(index);
    }
}
