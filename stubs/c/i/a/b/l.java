// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the float
// window (IFloatWindowImpl). Its view is a WindowManager overlay; the project's FloatLifecycleReceiver
// shows, hides or dismisses it as the app's activities come and go.
package c.i.a.b;

import android.animation.ValueAnimator;

import a.a.a.b.PermissionHelper;
import a.a.a.b.f_2;
import c.i.a.b_2;

import com.yhao.floatwindow.impl.FloatLifecycleReceiver;

public class l {
    public b_2.a_2 a_4;
    public FloatView b;
    public FloatLifecycleReceiver c_4;
    public boolean d;
    public ValueAnimator f;
    public int n;
    public int o;

    private boolean permissionAsked;

    public l(b_2.a_2 builder) {
        a_4 = builder;
        n = f_2.i(builder.a);
        o = f_2.h(builder.a);
        b = new FloatView(builder.a, builder.b, builder.c_4, builder.f, builder.g);
        c_4 = new FloatLifecycleReceiver(builder.a, false, null, new FloatWindowController(this));
    }

    /**
     * Hides the view; the window stays on the screen's list and shows again with b().
     */
    public void a() {
        b.hide();
        d = false;
    }

    /**
     * Shows the window. Without the overlay permission the user is asked once; the window shows
     * when FloatLifecycleReceiver reports the permission granted.
     */
    public void b() {
        if (!PermissionHelper.isGranted(a_4.a)) {
            if (!permissionAsked) {
                permissionAsked = true;
                PermissionHelper.request(a_4.a, new PermissionHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        l.this.b();
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
            return;
        }
        b.show();
        d = true;
    }

    /**
     * A window that may not move (MoveType FIXED) rejects an offset change.
     */
    public void c() {
        if (a_4.j == c.i.a.a.a_2.FIXED) {
            throw new IllegalArgumentException("FloatWindow of this tag is not allowed to move!");
        }
    }
}
