/*
 * Declares the DBFlow database that TableOrder and TableUser belong to. Its constants match the
 * name and version of the generated definition.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = SDKDataBase.NAME, version = SDKDataBase.VERSION)
public class SDKDataBase {
    public static final String NAME = "SDKDataBase";

    public static final int VERSION = 1;
}
