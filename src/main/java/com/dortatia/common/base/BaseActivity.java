package com.dortatia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.loading.Gloading;
import com.dortatia.common.StatusViewFactory;
import com.dortatia.common.tools.SneakerUtilsKtKt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Base of every screen: sets the layout, calls initView(), shows the loading popup, messages and the
 * loading / failed / empty states over statusWarpView() (a tap on "failed" calls onLoadRetry()), and calls
 * closeMvp() when destroyed. Written in Java so subclasses can use both activity and getActivity().
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingView2 {

    private static final Gloading STATES = Gloading.from(new StatusViewFactory());

    private Gloading.Holder holder;
    private BasePopupView loadingPopup;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void onLoadRetry();

    public abstract void closeMvp();

    /** The view the loading states cover; null for screens without them. */
    public abstract View statusWarpView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskRoot();
        setContentView(getLayoutId());
        initView();
    }

    @Override
    protected void onDestroy() {
        if (loadingPopup != null) loadingPopup.dismiss();
        closeMvp();
        super.onDestroy();
    }

    /** Runs before the layout is set: a screen that must not run twice in a task (the launcher) closes itself here. */
    protected void setTaskRoot() {
    }

    public BaseActivity getActivity() {
        return this;
    }

    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getSelf() {
        return this;
    }

    public Context getHostContext() {
        return this;
    }

    @Override
    public void loading() {
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(new Loading(this));
        }
        if (!loadingPopup.isShow()) loadingPopup.show();
    }

    @Override
    public void stopLoad() {
        if (loadingPopup != null) loadingPopup.dismiss();
    }

    @Override
    public void showToast(String msg, int type) {
        SneakerUtilsKtKt.showMessage(this, msg, type);
    }

    private Gloading.Holder holder() {
        if (holder == null) {
            View target = statusWarpView();
            if (target == null) return null;
            holder = STATES.wrap(target).withRetry(this::onLoadRetry);
        }
        return holder;
    }

    public void showLoading() {
        if (holder() != null) holder.showLoading();
    }

    public void showLoadSuccess() {
        if (holder() != null) holder.showLoadSuccess();
    }

    public void showLoadFailed() {
        if (holder() != null) holder.showLoadFailed();
    }

    public void showLoadEmpty() {
        if (holder() != null) holder.showEmpty();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
