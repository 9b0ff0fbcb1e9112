/* Stand-in for DBFlow's column property type (see stubs/java/com/raizlabs/android/dbflow/config/FlowManager.java). */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
