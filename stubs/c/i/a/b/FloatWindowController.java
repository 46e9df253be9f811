// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the window's
// lifecycle listener, through which FloatLifecycleReceiver shows, hides or dismisses the window.
package c.i.a.b;

import c.i.a.c.FloatCallback;

public class FloatWindowController implements FloatCallback {
    private final l window;

    public FloatWindowController(l window) {
        this.window = window;
    }

    public void show() {
        window.b();
    }

    public void hide() {
        window.a();
    }

    /**
     * Takes the view off the screen. The window stays under its tag, so a later resume shows it
     * again and the service can still destroy it.
     */
    public void dismiss() {
        window.b.a();
        window.d = false;
    }
}
