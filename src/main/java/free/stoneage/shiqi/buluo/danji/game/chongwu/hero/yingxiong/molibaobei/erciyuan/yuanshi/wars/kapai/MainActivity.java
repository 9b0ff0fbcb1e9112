/*
 * Login screen that prepares the local game resources and hands login results to CenterActivity.
 * On creation it shows the loading overlay and asks CenterSdk for initial server data, whose
 * callback hides the overlay. It also fills the username and password fields with the last saved
 * user. On first launch it copies dd.zip out of the assets and unpacks it into the files
 * directory. The button handlers send the fields to CenterSdk.postWithInfo with a request type: 1
 * for entered credentials, and 2 from shjfchnccdj when a field is empty. On success they open
 * CenterActivity with the returned data.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.CenterSdk;
import free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary.GameCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.zeroturnaround.zip.ZipUtil;

public class MainActivity extends BaseActi {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        waitResult(1,"正在请求初始化数据");
        buildInitSdk();
        getLastUser();
        // The zip's presence marks a finished copy, so on later launches both the copy and the
        // unpack are skipped.
        if (!new File(getFilesDir(),"/dd.zip").exists()){
            if (copyAssetAndWrite("dd.zip")) {
                // Unpacks into the files directory itself, next to the zip.
                ZipUtil.unpack(new File(getFilesDir(),"/dd.zip"),new File(getFilesDir().getAbsolutePath()));
            }
        }
        // Walks the whole files directory, logging every file path it finds.
        getAllFiles(getFilesDir().getAbsolutePath());
    }

    /**
     * Recursively collects each file below path into one flat array of {name, path} objects, where
     * name drops the last four characters of the file name ("a.zip" becomes "a"). It returns null
     * when the directory is missing or cannot be listed.
     */
    public JSONArray getAllFiles(String path){
        File rootDir = new File(path);
        if(!rootDir.exists()){
            return null;
        }
        File allFiles[] = rootDir.listFiles(); //得到目录下所有子目录和文件
        if(null==allFiles){
            return null;
        }
        JSONArray result = new JSONArray();
        for(File child : allFiles){
            if(child.isFile()){
                String shortcut = child.getName();
                String fileRealPath = child.getAbsolutePath();
                String name = child.getName().substring(0,shortcut.length() - 4);
                Log.e("TAG",fileRealPath);
                try {
                    JSONObject data = new JSONObject();
                    data.put("name",name);
                    data.put("path",fileRealPath);
                    result.put(data);
                }catch (Exception e){}
                continue;
            }
            if(child.isDirectory()){
                JSONArray inner = getAllFiles(child.getAbsolutePath());
                // A subdirectory that returns null adds nothing instead of stopping the walk.
                for (int i = 0; inner != null && i < inner.length(); i++) {
                    result.put(inner.opt(i));
                }
            }
        }
        return result;
    }

    /**
     * Copies the asset of the same name into the files directory and reports whether a copy is in
     * place. An existing file longer than 10 bytes is kept as already copied; a shorter one is
     * overwritten. On any IOException the partial file is deleted so the next launch retries.
     */
    private boolean copyAssetAndWrite(String fileName){
        File assetFile = new File(getFilesDir().getAbsolutePath(),fileName);
        try {
            if(!assetFile.exists()){
                if (!assetFile.createNewFile()){
                    return false;
                }
            }else {
                if (assetFile.length() > 10){
                    return true;
                }
            }
            try (InputStream ins = getAssets().open(fileName);
                 FileOutputStream fos = new FileOutputStream(assetFile)) {
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while((byteCount = ins.read(buffer)) != -1) {//循环从输入流读取
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            assetFile.delete();
            return false;
        }
    }


    public void buildInitSdk(){
        CenterSdk.getInstance().getInitSdkUrl(baseUrlModel -> {
            if (baseUrlModel != null) {
                Log.e("TAG111",baseUrlModel.countryServer);
            }
            // The overlay shown in onCreate is hidden here whether or not server data came back.
            desResult();
        });
    }

    public void getLastUser(){
        // Fills fields id1 and id2 with the name and password the SDK reports for the last user.
        CenterSdk.getInstance().findLastUser((name, pass) -> {
           ((EditText) findViewById(R.id.id1)).setText(name);
            ((EditText) findViewById(R.id.id2)).setText(pass);
        });
    }


    public void registerEvent(View view){
        startActivity(new Intent(this,RegisterActivity.class));
    }



    public void fdfdsfdsfds(View view){
        // Both fields must be non-empty; blank input only shows a banner and sends nothing.
        if (((EditText) findViewById(R.id.id1)).getText().toString().equals("")||((EditText) findViewById(R.id.id2)).getText().toString().equals("")){
            waitResult(2,"用户名或密码不能为空");
            return;
        }
        waitResult(1,"正在获取登陆数据");
        TreeMap<String, String> showParam = new TreeMap<>();
        showParam.put("username",((EditText) findViewById(R.id.id1)).getText().toString());
        showParam.put("password",((EditText) findViewById(R.id.id2)).getText().toString());
        // Type 1 sends the entered username and password; on success the returned data goes to
        // CenterActivity, and on error the code is shown as a banner.
        CenterSdk.getInstance().postWithInfo(showParam, 1, new GameCallBack() {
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





    public void shjfchnccdj(View view){
        // With either field empty, a type 2 request is sent with no parameters; with both filled,
        // this acts the same as fdfdsfdsfds.
        if (((EditText) findViewById(R.id.id1)).getText().toString().equals("")||((EditText) findViewById(R.id.id2)).getText().toString().equals("")) {
            waitResult(1,"正在获取用户数据");
            TreeMap<String, String> showParam = new TreeMap<>();
            CenterSdk.getInstance().postWithInfo(showParam, 2, new GameCallBack() {
                @Override
                public void successCallback(String data) {
                    runOnUiThread(() -> startCenter(data));
                }

                @Override
                public void errorCallback(String code) {
                    runOnUiThread(()->waitResult(2,code));
                }
            });
        }else {
            fdfdsfdsfds(view);
        }
    }

}
