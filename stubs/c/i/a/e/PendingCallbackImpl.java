// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): a pending
// overlay-permission request, holding the context the permission is checked with.
package c.i.a.e;

import android.content.Context;

import c.i.a.c.PendingCallback;

public class PendingCallbackImpl implements PendingCallback {
    public Context context;

    public PendingCallbackImpl(Context context) {
        this.context = context;
    }
}
