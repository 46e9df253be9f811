// Stand-in for the FloatWindow library's Util (com.github.yhaolpz:FloatWindow, not served): screen sizes.
package com.yhao.floatwindow;

import android.content.Context;

public final class Util {
    private Util() {
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
