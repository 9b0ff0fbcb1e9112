/*
 * Holds one user row — id, name, pass and time — persisted through DBFlow's BaseModel.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TableUser extends BaseModel {
    int id;
    String name;
    String pass;
    long time;
}
