/*
 * Supplies the fixed list of regions that server selection pings.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import java.util.ArrayList;
import java.util.List;

public class CenterConfig {
    /**
     * Builds a new two-entry list on each call, china first and then singapore.
     * CenterSdk.initCount compares its reply count with this list's size, so adding an entry
     * changes how many replies are awaited.
     */
    public static List<BaseUrlModel> baseUrlConfig(){
        List<BaseUrlModel> list = new ArrayList<>();
        BaseUrlModel model = new BaseUrlModel();
        model.countryName = "china";
        model.countryServer = "server-cn.example";
        list.add(model);

        model = new BaseUrlModel();
        model.countryName = "singapore";
        model.countryServer = "server-sg.example";
        list.add(model);
        return list;
    }
}
