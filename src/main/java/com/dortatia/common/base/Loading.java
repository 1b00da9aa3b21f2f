/*
 * A popup from the XPopup library that shows R.layout.loading, which it supplies through
 * getImplLayoutId rather than through the constructor argument.
 */
package com.dortatia.common.base;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.dortatia.common.R;

public class Loading extends LoadingPopupView{
    public Loading(Context context) {
        super(context, 0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.loading;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }
}
