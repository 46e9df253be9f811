// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the float
// window (IFloatWindowImpl). Its view is a WindowManager overlay; the project's FloatLifecycleReceiver
// shows, hides or dismisses it as the app's activities come and go.
package com.yhao.floatwindow;

import android.animation.ValueAnimator;

import com.yhao.floatwindow.impl.FloatLifecycleReceiver;

public class IFloatWindowImpl {
    public FloatWindow.Builder builder;
    public FloatView floatView;
    public FloatLifecycleReceiver lifecycleReceiver;
    public boolean isShow;
    public ValueAnimator animator;
    public int screenWidth;
    public int screenHeight;

    private boolean permissionAsked;

    public IFloatWindowImpl(FloatWindow.Builder builder) {
        this.builder = builder;
        screenWidth = Util.getScreenWidth(builder.context);
        screenHeight = Util.getScreenHeight(builder.context);
        floatView = new FloatView(builder.context, builder.view, builder.width, builder.x, builder.y);
        lifecycleReceiver = new FloatLifecycleReceiver(builder.context, false, null, new FloatWindowController(this));
    }

    /**
     * Hides the view; the window stays on the screen's list and shows again with show().
     */
    public void hide() {
        floatView.hide();
        isShow = false;
    }

    /**
     * Shows the window. Without the overlay permission the user is asked once; the window shows
     * when FloatLifecycleReceiver reports the permission granted.
     */
    public void show() {
        if (!PermissionHelper.isGranted(builder.context)) {
            if (!permissionAsked) {
                permissionAsked = true;
                PermissionHelper.request(builder.context, new PermissionHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        IFloatWindowImpl.this.show();
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
            return;
        }
        floatView.show();
        isShow = true;
    }

    /**
     * A window that may not move (MoveType FIXED) rejects an offset change.
     */
    public void checkMoveType() {
        if (builder.moveType == MoveType.FIXED) {
            throw new IllegalArgumentException("FloatWindow of this tag is not allowed to move!");
        }
    }
}
