// Stand-in for the FloatWindow library's overlay-permission helper (com.github.yhaolpz:FloatWindow,
// not served): the permission check and the listener of a pending request.
package com.yhao.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;


import com.yhao.floatwindow.impl.FloatLifecycleReceiver;

public final class PermissionHelper {
    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private static Callback callback;

    private PermissionHelper() {
    }

    /**
     * Whether the app may draw over other apps (always so before Android 6).
     */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * The listener of the last request.
     */
    public static Callback callback() {
        return callback;
    }

    /**
     * Opens the system screen that grants the permission. FloatLifecycleReceiver reports the
     * answer to the callback when an activity of the app resumes.
     */
    public static void request(Context context, Callback listener) {
        callback = listener;
        FloatLifecycleReceiver.pendingCallback = new PendingCallbackImpl(context);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
