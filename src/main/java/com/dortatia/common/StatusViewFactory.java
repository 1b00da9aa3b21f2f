/*
 * Supplies Gloading with a view for each status and reuses convertView when it already has the
 * right class. Status 1 gets a LoadingLayout inflated from view_loading_status. Every other status
 * gets a GlobalLoadingView tied to the holder's retry task, and setStatus then gives that view its
 * look.
 */
package com.dortatia.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mingle.widget.LoadingView;
import com.dortatia.common.loading.GlobalLoadingView;

public class StatusViewFactory implements com.billy.android.loading.Gloading.Adapter {
    /**
     * Centers the inflated view_loading_status content on a light grey background.
     */
    class LoadingLayout extends RelativeLayout {
        private LoadingView loadingView;

        public LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xfff0f0f0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_loading_status, this, true);
            loadingView = view.findViewById(R.id.loading);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public View getView(com.billy.android.loading.Gloading.Holder holder, View convertView, int status) {
        View statusView = null;
        if (status == 1) {
            // The instanceof check replaces a view left from another status instead of reusing it
            // as the wrong type.
            if (convertView != null && convertView instanceof LoadingLayout) {
                statusView = convertView;
            } else {
                statusView = new LoadingLayout(holder.getContext());
            }
        } else {
            GlobalLoadingView v;
            if (convertView != null && convertView instanceof GlobalLoadingView) {
                v = (GlobalLoadingView) convertView;
            } else {
                v = new GlobalLoadingView(holder.getContext(), holder.getRetryTask());
            }
            // This runs on new and reused views alike, so a recycled view always shows the current
            // status.
            v.setStatus(status);
            statusView = v;
        }
        return statusView;
    }
}
