// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): FloatWindow,
// the windows by tag and the builder that makes one. Only the default tag is used.
package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    static final String TAG = "default_float_window_tag";

    /**
     * The built windows by tag. Destroying a window removes it from here.
     */
    public static Map<String, IFloatWindowImpl> windows = new HashMap<>();

    /**
     * The window under the default tag, or null when there is none.
     */
    public static IFloatWindowImpl get() {
        return windows.get(TAG);
    }

    /**
     * Collects what the window is made of; build() makes it under the default tag.
     */
    public static class Builder {
        public Context context;
        public View view;
        public int width;
        public int x;
        public int y;
        public MoveType moveType;
        public int slideLeftMargin;
        public int slideRightMargin;
        public boolean desktopShow;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * A second window under a tag that is still taken is rejected.
         */
        public void build() {
            if (windows.containsKey(TAG)) {
                throw new IllegalArgumentException("FloatWindow of this tag is already built: destroy it first");
            }
            windows.put(TAG, new IFloatWindowImpl(this));
        }
    }
}
