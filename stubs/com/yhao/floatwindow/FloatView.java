// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the float view,
// the window's view put on the screen as a WindowManager overlay.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatView {
    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;

    /**
     * A width of 0 (none set) wraps the view.
     */
    @SuppressWarnings("deprecation")
    public FloatView(Context context, View view, int width, int x, int y) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = x;
        params.y = y;
    }

    /**
     * Puts the view on the screen, or makes it visible again.
     */
    void show() {
        if (!added) {
            windowManager.addView(view, params);
            added = true;
        }
        view.setVisibility(View.VISIBLE);
    }

    void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * Takes the view off the screen.
     */
    public void dismiss() {
        if (added) {
            windowManager.removeView(view);
            added = false;
        }
    }

    /**
     * Moves the view to x.
     */
    public void updateX(int x) {
        params.x = x;
        update();
    }

    /**
     * Moves the view to y.
     */
    public void updateY(int y) {
        params.y = y;
        update();
    }

    private void update() {
        if (added) {
            windowManager.updateViewLayout(view, params);
        }
    }
}
