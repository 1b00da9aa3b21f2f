// Stand-in for XPopup 2.x (not served here): title, content, cancel and confirm, in the bound layout
// (ids tv_title, tv_content, tv_cancel, tv_confirm) or in views built here.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private int bindLayoutId;
    private CharSequence title, content, cancelText = "取消", confirmText = "确定";
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        if (text != null) cancelText = text;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        if (text != null) confirmText = text;
        return this;
    }

    public ConfirmPopupView hideCancelBtn(boolean hide) {
        isHideCancel = hide;
        return this;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private TextView text(String idName, LinearLayout box) {
        if (box == null) return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        TextView tv = new TextView(getContext());
        tv.setPadding(40, 24, 40, 24);
        box.addView(tv);
        return tv;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout box = null;
        if (getImplLayoutId() == 0) {
            box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            addView(box);
        }
        TextView tvTitle = text("tv_title", box), tvContent = text("tv_content", box);
        TextView tvCancel = text("tv_cancel", box), tvConfirm = text("tv_confirm", box);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tvConfirm.setText(confirmText);
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
