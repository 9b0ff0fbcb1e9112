/*
 * Stand-in for the LoadToast progress view (not served by Maven Central): a text over the
 * activity's window that shows and hides.
 */
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {
    private final TextView view;

    public LoadToast(Context context) {
        view = new TextView(context);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Used as padding here, whereas in LoadToast it sets the outline's width.
     */
    public LoadToast setBorderWidthDp(int width) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, view.getResources().getDisplayMetrics());
        view.setPadding(px, px, px, px);
        return this;
    }

    public LoadToast setText(String text) {
        view.setText(text);
        return this;
    }

    public LoadToast setTranslationY(int y) {
        view.setTranslationY(y);
        return this;
    }

    /**
     * Only reveals the text at once, while LoadToast's show animates a spinner in.
     */
    public LoadToast show() {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        return this;
    }

    /**
     * Hides at once, unlike LoadToast's animated hide.
     */
    public void hide() {
        view.setVisibility(View.GONE);
    }
}
