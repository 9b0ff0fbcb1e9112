/* Stand-in for DBFlow's query entry (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
