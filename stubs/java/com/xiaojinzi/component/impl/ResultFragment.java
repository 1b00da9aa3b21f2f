// Stand-in for the Component router 1.x (not served here): a headless retained fragment that starts routes for a result and hands each result back.
package com.xiaojinzi.component.impl;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xiaojinzi.component.bean.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ResultFragment extends Fragment {

    private static final String TAG = "com.xiaojinzi.component.ResultFragment";
    private static final Random RANDOM = new Random();

    interface Listener {

        void onResult(ActivityResult result);

        void onCancel();
    }

    private final Map<Integer, Listener> pending = new HashMap<>();

    public ResultFragment() {
        setRetainInstance(true);
    }

    static ResultFragment of(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return (ResultFragment) fragment;
    }

    /** Starts intent for a result under requestCode (null: a free random one). */
    void start(Intent intent, Integer requestCode, Listener listener) {
        int code = requestCode != null ? requestCode : 0;
        while (requestCode == null && (code == 0 || pending.containsKey(code))) {
            code = 1 + RANDOM.nextInt(0xFFFE);
        }
        if (pending.containsKey(code)) {
            throw new IllegalStateException("request code " + code + " is already waiting for a result");
        }
        pending.put(code, listener);
        try {
            startActivityForResult(intent, code);
        } catch (RuntimeException e) {
            pending.remove(code);
            throw e;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Listener listener = pending.remove(requestCode);
        if (listener != null) {
            listener.onResult(new ActivityResult(requestCode, resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        List<Listener> waiting = new ArrayList<>(pending.values());
        pending.clear();
        for (Listener listener : waiting) {
            listener.onCancel();
        }
    }
}
