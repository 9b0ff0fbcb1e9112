/* Stand-in for DBFlow's column property (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String name) {
        column = QueryBuilder.quoteIfNeeded(name);
    }

    public OperatorGroup eq(T value) {
        return OperatorGroup.condition(column + "=?", value);
    }

    /** The ORDER BY term for this column, newest first. */
    public String desc() {
        return column + " DESC";
    }
}
