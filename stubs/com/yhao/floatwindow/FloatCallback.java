// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the listener a
// window gives its FloatLifecycleReceiver, which shows, hides or dismisses the window through it.
package com.yhao.floatwindow;

public interface FloatCallback {
    void show();

    void hide();

    void dismiss();
}
