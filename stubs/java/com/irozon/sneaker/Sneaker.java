// Stand-in for Sneaker 2.x (not served here): a coloured banner with a title at the top of the screen that goes away
// after three seconds and then calls the dismiss listener (the project's own com.irozon.sneaker.interfaces.OnSneakerDismissListener).
package com.irozon.sneaker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Sneaker {
    private static final long DURATION = 3000;
    private final ViewGroup target;
    private String title = "";
    private com.irozon.sneaker.interfaces.OnSneakerDismissListener dismissListener;

    private Sneaker(ViewGroup target) {
        this.target = target;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker((ViewGroup) activity.getWindow().getDecorView());
    }

    public static Sneaker with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    public static Sneaker with(ViewGroup viewGroup) {
        return new Sneaker(viewGroup);
    }

    public Sneaker setTitle(String title) {
        this.title = title;
        return this;
    }

    public Sneaker setOnSneakerDismissListener(com.irozon.sneaker.interfaces.OnSneakerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void sneakSuccess() {
        sneak(Color.parseColor("#4CAF50"));
    }

    public void sneakWarning() {
        sneak(Color.parseColor("#FF9800"));
    }

    public void sneakError() {
        sneak(Color.parseColor("#F44336"));
    }

    private void sneak(int color) {
        TextView banner = new TextView(target.getContext());
        banner.setText(title);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(color);
        int pad = (int) (16 * target.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        target.addView(banner, lp);
        banner.setOnClickListener(v -> dismiss(banner));
        banner.postDelayed(() -> dismiss(banner), DURATION);
    }

    private void dismiss(View banner) {
        if (banner.getParent() == null) return;
        target.removeView(banner);
        if (dismissListener != null) dismissListener.onDismiss();
    }
}
