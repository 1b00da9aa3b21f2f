/*
 * A status panel that shows an icon and a message for a numbered state and allows tap-to-retry
 * only in the failure state. setStatus picks the icon, text, click handling and visibility.
 * onClick runs the retry Runnable given at construction.
 */
package com.dortatia.common.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.common.R;

public class GlobalLoadingView extends LinearLayout implements View.OnClickListener {
    private final ImageView icon;
    private final TextView textView;
    private final Runnable retryAction;

    public GlobalLoadingView(Context context, Runnable retryAction) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        icon = findViewById(R.id.image);
        textView = findViewById(R.id.text);
        this.retryAction = retryAction;
        setBackgroundColor(0xfff0f0f0);
    }

    /**
     * This only hides or shows the message line. setStatus never changes the text view's
     * visibility, so a hidden message stays hidden across status changes.
     */
    public void setMsgViewVisibility(boolean visibility) {
        textView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setStatus(int status) {
        // These defaults cover any status not listed below: loading icon, empty text, visible
        // panel and no click handling.
        boolean visibility = true;
        int imgResId = R.drawable.loading;
        String text = "";
        boolean clickable = false;
        switch (status) {
            case 1:
                text = "加载中";
                break;
            case 2:
                // Status 2 hides the whole panel, but the icon, listener and text below are still
                // reset.
                visibility = false;
                break;
            case 3:
                imgResId = R.drawable.icon_failed;
                text = "加载失败,点击再试一次";
                clickable = true;
                break;
            case 4:
                imgResId = R.drawable.icon_empty;
                text = "什么都没有";
                break;
        }
        icon.setImageResource(imgResId);
        // Passing null clears a listener left from an earlier failure state, so a reused view
        // stops retrying once its status changes.
        setOnClickListener(clickable ? this : null);
        textView.setText(text);
        setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // If retryAction is null, taps in the failure state do nothing.
        if (retryAction != null) {
            retryAction.run();
        }
    }
}
