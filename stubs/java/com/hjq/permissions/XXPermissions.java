// Stand-in for XXPermissions (not served here): checks the permissions, asks for the missing ones through a headless
// fragment, and answers from the resulting grant state.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // When the context is not itself an Activity, this stub answers from the current grant
        // state without prompting, unlike XXPermissions, which looks for an Activity behind the
        // context and does not go on without one.
        if (denied(context, permissions).isEmpty() || !(context instanceof Activity)) {
            answer(context, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != android.content.pm.PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    static void answer(Context context, List<String> permissions, OnPermissionCallback callback) {
        List<String> denied = denied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (denied.isEmpty()) return;
        boolean never = false;
        if (context instanceof Activity) {
            for (String p : denied) never |= !((Activity) context).shouldShowRequestPermissionRationale(p);
        }
        callback.onDenied(denied, never);
    }

    /** Asks for the permissions once attached and answers when the result comes back. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (permissions != null) requestPermissions(permissions, 1024);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null && activity != null) answer(activity, java.util.Arrays.asList(permissions), callback);
        }
    }
}
