package free.stoneage.shiqi.buluo.danji.game.chongwu.hero.yingxiong.molibaobei.erciyuan.yuanshi.wars.kapai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;

/**
 * Checks that a click on the login screen's root layout hides the soft keyboard that was opened
 * for the name field.
 */
public class KeyboardTest extends AppTest {
    @Test
    public void tappingBackgroundHidesKeyboard() throws Exception {
        Activity activity = loginScreen();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View field = activity.findViewById(R.id.id1);
        field.requestFocus();
        // Focus plus showSoftInput open the keyboard the way a tap on the field would; the next
        // assertion confirms that the shadow registered it as visible.
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
