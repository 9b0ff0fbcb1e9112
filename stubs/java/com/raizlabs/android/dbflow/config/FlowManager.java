/*
 * Stand-in for the DBFlow database library (not served by Maven Central): the members the SDK
 * and its generated adapters call, over android.database.sqlite. It runs the adapters' own SQL;
 * the queries it builds bind their values as parameters.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashSet;

public class FlowManager {
    private static DatabaseHolder holder;

    /** Loads the generated holder by name and opens each of its databases for the context. */
    public static void init(Context context) {
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder not found", e);
        }
        for (DatabaseDefinition definition : new HashSet<>(holder.databaseForTable.values())) {
            definition.open(context);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) holder.modelAdapters.get(table);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.databaseForTable.get(table);
    }
}
