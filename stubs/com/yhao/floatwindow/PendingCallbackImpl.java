// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): a pending
// overlay-permission request, holding the context the permission is checked with.
package com.yhao.floatwindow;

import android.content.Context;


public class PendingCallbackImpl implements PendingCallback {
    public Context context;

    public PendingCallbackImpl(Context context) {
        this.context = context;
    }
}
