// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): marks an
// overlay-permission request whose answer FloatLifecycleReceiver reports on the next activity resume.
package com.yhao.floatwindow;

public interface PendingCallback {
}
