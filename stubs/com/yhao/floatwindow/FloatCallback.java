// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the listener a
// window gives its FloatLifecycleReceiver (its members are those of FloatWindowController).
package com.yhao.floatwindow;

public interface FloatCallback {
}
