/* Stand-in for DBFlow's SELECT (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(columns, table);
    }
}
