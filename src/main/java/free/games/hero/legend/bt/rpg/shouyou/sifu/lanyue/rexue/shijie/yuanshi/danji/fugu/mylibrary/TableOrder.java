/*
 * DBFlow row for a purchase awaiting server verification, keyed by order id. State 0 means not yet
 * verified, and 1 means verified.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = SDKDataBase.class)
public class TableOrder extends BaseModel {
    @PrimaryKey
    String id;

    int state;
    @Column
    String originalJson;
    @Column
    String time;
    @Column
    String signature;
    @Column
    String productId;
}
