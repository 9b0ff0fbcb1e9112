/*
 * Registration screen: it checks that both fields are filled, sends them to CenterSdk.postWithInfo
 * as request type 3 and, on success, opens CenterActivity with the returned data just as a login
 * does. Errors appear as a timed banner.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.GameCallBack;

import java.util.TreeMap;

public class RegisterActivity extends BaseActi {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void backLogin(View view){
        // Closes this screen, returning to the one beneath it.
        finish();
    }

    public void fdsjfdjfdskjfds(View view){
        // A blank username or password shows a banner and sends nothing.
        if (((EditText) findViewById(R.id.id11)).getText().toString().equals("")||((EditText) findViewById(R.id.id12)).getText().toString().equals("")){
            waitResult(2,"用户名或密码不能为空");
            return;
        }
        waitResult(1,"正在验证用户数据");
        TreeMap<String, String> showParam = new TreeMap<>();
        showParam.put("username",((EditText) findViewById(R.id.id11)).getText().toString());
        showParam.put("password",((EditText) findViewById(R.id.id12)).getText().toString());
        // Uses its own field ids, id11 and id12, separate from the login screen's id1 and id2.
        CenterSdk.getInstance().postWithInfo(showParam, 3, new GameCallBack() {
            @Override
            public void successCallback(String data) {
                runOnUiThread(() -> startCenter(data));
            }

            @Override
            public void errorCallback(String code) {
                runOnUiThread(()->waitResult(2,code));
            }
        });
    }

    @Override
    public void onBackPressed() {

    }
}
