/* Stand-in for DBFlow's conditions joined by AND (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /** One condition with a single parameter, such as "`id`=?". */
    public static OperatorGroup condition(String sql, Object arg) {
        OperatorGroup group = new OperatorGroup();
        group.sql.append(sql);
        group.args.add(String.valueOf(arg));
        return group;
    }

    public OperatorGroup and(OperatorGroup condition) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('(').append(condition.sql).append(')');
        args.addAll(condition.args);
        return this;
    }
}
