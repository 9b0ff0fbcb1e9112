/*
 * Shared base for the app's screens. It keeps the window's decor view as a root for overlays, and
 * offers a loading overlay, a timed message banner, a keyboard-hiding helper and a way to open
 * CenterActivity with a data string. waitResult with type 1 and desResult form a show/hide pair
 * over the same lazily built dim view and LoadToast. Subclasses call waitResult(1, ...) before
 * async work, then either desResult or waitResult with another type when it ends.
 */
package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.steamcrafted.loadtoast.LoadToast;

public class BaseActi extends AppCompatActivity {
    /**
     * Set in onCreate, so the overlay methods must only run after super.onCreate; overlays go
     * straight onto the decor view, so they sit above whatever layout a subclass sets.
     */
    protected ViewGroup mParentView;

    private View centerView;
    private LoadToast loadToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParentView = (ViewGroup) getWindow().getDecorView();//在onCreate()方法里获取根视图。
    }

    /**
     * 1 shows the loading overlay, any other value shows a short message.
     */
    public void waitResult(int type, String message){
        if (type==1){
            // The dim view and the toast are built once and reused; later calls only make them
            // visible again, so repeated loading calls do not stack views.
            if (centerView==null){
                centerView = new View(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    centerView.setBackgroundColor(Color.argb(0.5f, 0f,0f,0f));
                }
                // Being clickable lets the overlay swallow touches meant for the views beneath it
                // while loading.
                centerView.setClickable(true);
                mParentView.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            centerView.setVisibility(View.VISIBLE);
            if (loadToast==null){
                loadToast = new LoadToast(centerView.getContext());
            }
            loadToast.setBorderWidthDp(7);
            loadToast.setText(message);
            loadToast.setTranslationY(200);
            loadToast.show();
        }else {
            // Any type other than 1 first hides the loading overlay, then shows the message as a
            // banner.
            if(centerView != null) {
                desResult();
            }
            TextView errorMessage = new TextView(this);
            errorMessage.setText(message);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                errorMessage.setBackgroundColor(Color.argb(0.5f, 0f,0f,0f));
            }
            errorMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The banner is pushed down by half the display height and inset 50 px from the left,
            // with a width of display width minus 100; on a 1080-wide screen it is 980 px wide and
            // 100 px tall.
            errorMessage.setTranslationY(getWindowManager().getDefaultDisplay().getHeight()/2);
            errorMessage.setGravity(Gravity.CENTER_VERTICAL);
            errorMessage.setTranslationX(50);
            mParentView.addView(errorMessage,getWindowManager().getDefaultDisplay().getWidth()-100,100);
            // Each banner removes itself after 1.5 seconds, and several calls add several
            // independent banners.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mParentView.removeView(errorMessage);
                }
            }, 1500);
        }
    }

    public void desResult(){
        if (loadToast!=null){
            loadToast.hide();
        }
        if (centerView!=null){
            // Hidden with INVISIBLE rather than removed, so the next loading call reuses the same
            // view.
            centerView.setVisibility(View.INVISIBLE);
        }
    }


    public void hiodfdjc(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    protected void startCenter(String data){
        Intent intent = new Intent(this, CenterActivity.class);
        // CenterActivity passes this "data" extra back to the page when the page asks to log in.
        intent.putExtra("data",data);
        startActivity(intent);
    }

}
