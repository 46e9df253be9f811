// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayLog.
package f.a.a.a;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Tray";

    private g_2() {
    }

    /**
     * Logs at verbose level.
     */
    public static void b(String message) {
        Log.v(TAG, message);
    }
}
