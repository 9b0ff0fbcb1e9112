/*
 * Constructing the holder creates one SDKDataBaseSDKDataBase_Database and passes this holder to
 * it.
 */
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new SDKDataBaseSDKDataBase_Database(this);
  }
}
