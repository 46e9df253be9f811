// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the window's
// lifecycle listener, through which FloatLifecycleReceiver shows, hides or dismisses the window.
package com.yhao.floatwindow;


public class FloatWindowController implements FloatCallback {
    private final IFloatWindowImpl window;

    public FloatWindowController(IFloatWindowImpl window) {
        this.window = window;
    }

    @Override
    public void show() {
        window.show();
    }

    @Override
    public void hide() {
        window.hide();
    }

    /**
     * Takes the view off the screen. The window stays under its tag, so a later resume shows it
     * again and the service can still destroy it.
     */
    @Override
    public void dismiss() {
        window.floatView.dismiss();
        window.isShow = false;
    }
}
