/* Stand-in for DBFlow's query helper (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
