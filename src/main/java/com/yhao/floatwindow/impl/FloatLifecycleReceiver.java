/*
 * Drives a floating window from the application's activity lifecycle and from system-dialog-close
 * broadcasts. The constructor registers the receiver both as an activity lifecycle callback and as
 * a broadcast receiver, and unregister undoes both. Each resume first settles a pending permission
 * result shared through static fields, then shows or hides the window depending on the activity's
 * class. Started and resumed activities are counted: the window is dismissed when the last started
 * activity stops or the home key closes system dialogs, and each pause posts a delayed
 * ResumeCheck.
 */
package com.yhao.floatwindow.impl;

import com.yhao.floatwindow.PermissionHelper;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.yhao.floatwindow.ResumeCheck;
import com.yhao.floatwindow.FloatCallback;
import com.yhao.floatwindow.PendingCallback;
import com.yhao.floatwindow.PendingCallbackImpl;

public class FloatLifecycleReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    public Class<?>[] activityClasses;
    public FloatCallback floatCallback;
    public Handler handler;
    public boolean isWhitelist;
    public int resumedCount;
    public boolean skipNextResume;
    public int startedCount;

    /**
     * Both statics are shared by all instances: instanceCount rises with each full construction
     * and falls on resumes while a callback is pending.
     */
    public static PendingCallback pendingCallback = null;
    public static int instanceCount = 0;

    public FloatLifecycleReceiver() {
    }

    /**
     * The context must be the Application itself, because it is cast to Application for callback
     * registration.
     */
    public FloatLifecycleReceiver(Context context, boolean isWhitelist, Class<?>[] activityClasses, FloatCallback floatCallback) {
        this.isWhitelist = isWhitelist;
        this.activityClasses = activityClasses;
        instanceCount++;
        this.floatCallback = floatCallback;
        this.handler = new Handler();
        ((Application) context).registerActivityLifecycleCallbacks(this);
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Static accessors read or set instance state; setSkipNextResume returns the value it stored.
     */
    public static int getResumedCount(FloatLifecycleReceiver receiver) {
        return receiver.resumedCount;
    }

    public static FloatCallback getFloatCallback(FloatLifecycleReceiver receiver) {
        return receiver.floatCallback;
    }

    public static boolean setSkipNextResume(FloatLifecycleReceiver receiver, boolean skipNextResume) {
        receiver.skipNextResume = skipNextResume;
        return skipNextResume;
    }

    public void unregister(Context context) {
        ((Application) context).unregisterActivityLifecycleCallbacks(this);
        context.unregisterReceiver(this);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        PendingCallback pending = pendingCallback;
        if (pending != null) {
            // Each resume while a callback is pending lowers the shared count; the result is
            // reported once, when it reaches zero, and clearing pendingCallback stops further
            // decrements.
            instanceCount--;
            if (instanceCount == 0) {
                if (PermissionHelper.isGranted(((PendingCallbackImpl) pending).context)) {
                    PermissionHelper.callback().onSuccess();
                } else {
                    PermissionHelper.callback().onFail();
                }
                pendingCallback = null;
            }
        }

        this.resumedCount++;
        // Without a class list the window is shown everywhere; otherwise the list is a whitelist or a blacklist.
        boolean shouldShow = true;
        // Example: with isWhitelist true and classes [A], resuming A matches and shows the window,
        // while resuming B runs the loop out and hides it; a blacklist inverts both. isInstance
        // also matches subclasses.
        Class<?>[] clsArr = this.activityClasses;
        if (clsArr != null) {
            int length = clsArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    shouldShow = !this.isWhitelist;
                    break;
                } else if (clsArr[i].isInstance(activity)) {
                    shouldShow = this.isWhitelist;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (shouldShow) {
            this.floatCallback.show();
        } else {
            this.floatCallback.hide();
        }
        // The flag is cleared on every resume and does not change the show/hide result above.
        if (this.skipNextResume) {
            this.skipNextResume = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        // The count drops before the check is posted, so an activity that resumes within the 300
        // ms delay has already raised it again when ResumeCheck runs.
        this.resumedCount--;
        this.handler.postDelayed(new ResumeCheck(this), 300);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.startedCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        // Dismisses only when the count of started activities reaches zero.
        int i = this.startedCount - 1;
        this.startedCount = i;
        if (i == 0) {
            this.floatCallback.dismiss();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the "homekey" reason dismisses the window; other reasons and a null action are
        // ignored.
        if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && "homekey".equals(intent.getStringExtra("reason"))) {
            this.floatCallback.dismiss();
        }
    }
}
