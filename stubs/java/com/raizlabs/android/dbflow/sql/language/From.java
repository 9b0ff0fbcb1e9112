/*
 * Stand-in for DBFlow's FROM … WHERE … ORDER BY query (see
 * stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java); values are bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    private final String columns;
    private final Class<T> table;
    private final OperatorGroup where = OperatorGroup.clause();
    private String orderBy;

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public From<T> where(OperatorGroup... conditions) {
        for (OperatorGroup condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    /**
     * Each call replaces the earlier order, whereas DBFlow's orderBy adds one term per call.
     */
    public From<T> orderBy(String order) {
        orderBy = order;
        return this;
    }

    private Cursor query(DatabaseWrapper wrapper, String limit) {
        // An unregistered table fails here with a NullPointerException, because this FlowManager
        // returns null, whereas DBFlow throws InvalidDBConfiguration.
        String sql = "SELECT " + columns + " FROM " + FlowManager.getModelAdapter(table).getTableName();
        if (where.sql.length() > 0) {
            sql += " WHERE " + where.sql;
        }
        if (orderBy != null) {
            sql += " ORDER BY " + orderBy;
        }
        return wrapper.rawQuery(sql + limit, where.args.toArray(new String[0]));
    }

    private List<T> load(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase(), limit)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(new FlowCursor(cursor), model);
                list.add(model);
            }
        }
        return list;
    }

    public List<T> queryList() {
        return load("");
    }

    public T querySingle() {
        List<T> list = load(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** True when the first column of the first row is above zero, as for a count. */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper, "")) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
