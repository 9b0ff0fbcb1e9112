/*
 * Stand-in for DBFlow's table adapter (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java):
 * inserts and updates with the generated adapter's own statements and bindings.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition definition;

    public ModelAdapter(DatabaseDefinition definition) {
        this.definition = definition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    /** The insert that leaves generated keys to SQLite; the full insert where there are none. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * Compiles a new statement on every call, while DBFlow keeps compiled statements on the
     * adapter; unlike DBFlow, it also sends no change notification after the row is written.
     */
    public long insert(T model) {
        try (DatabaseStatement statement = definition.getWritableDatabase().compileStatement(getInsertStatementQuery())) {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        }
    }

    public boolean update(T model) {
        try (DatabaseStatement statement = definition.getWritableDatabase().compileStatement(getUpdateStatementQuery())) {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
