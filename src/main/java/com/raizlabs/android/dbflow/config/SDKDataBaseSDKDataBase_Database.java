/*
 * Registers the database declared by SDKDataBase with DBFlow. The constructor adds the order and
 * user table adapters to the holder, and the overrides describe a file-backed database named
 * SDKDataBase at version 1, with foreign keys, backups and consistency checks turned off.
 */
package com.raizlabs.android.dbflow.config;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.SDKDataBase;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.TableOrder_Table;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.TableUser_Table;

public final class SDKDataBaseSDKDataBase_Database extends DatabaseDefinition {
  public SDKDataBaseSDKDataBase_Database(DatabaseHolder holder) {
    // Each adapter is given this definition, which ties its table to this database.
    addModelAdapter(new TableOrder_Table(this), holder);
    addModelAdapter(new TableUser_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return SDKDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "SDKDataBase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
