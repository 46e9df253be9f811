// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayLog.
package net.grandcentrix.tray.core;

import android.util.Log;

public final class TrayLog {
    private static final String TAG = "Tray";

    private TrayLog() {
    }

    /**
     * Logs at verbose level.
     */
    public static void v(String message) {
        Log.v(TAG, message);
    }
}
