/* Stand-in for DBFlow's database definition (see FlowManager.java beside it). */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseDefinition {
    private final List<ModelAdapter<?>> adapters = new ArrayList<>();
    private SQLiteOpenHelper helper;

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        adapters.add(adapter);
        holder.modelAdapters.put(adapter.getModelClass(), adapter);
        holder.databaseForTable.put(adapter.getModelClass(), this);
    }

    void open(Context context) {
        String name = isInMemory() ? null : getDatabaseName() + ".db";
        // Foreign-key, backup and consistency-check settings go unused here, though DBFlow applies
        // them, such as turning on SQLite foreign keys.
        helper = new SQLiteOpenHelper(context, name, null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : adapters) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            // This is empty, so an older database keeps its old tables, whereas DBFlow creates the
            // missing tables and runs the migrations.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean isInMemory();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();
}
