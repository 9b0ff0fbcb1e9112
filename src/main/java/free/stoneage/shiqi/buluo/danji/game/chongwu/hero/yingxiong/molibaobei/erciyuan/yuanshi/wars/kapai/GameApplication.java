/*
 * Initialises CenterSdk once per process, in Application.onCreate before any activity starts, with
 * the application and a one-entry map under the key "KEY".
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.app.Application;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;

import java.util.HashMap;
import java.util.Map;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Map<String, String> params = new HashMap<>();
        params.put("KEY", "YOUR_LOGIN_KEY");
        CenterSdk.getInstance().initSdk(this, params);
    }
}
