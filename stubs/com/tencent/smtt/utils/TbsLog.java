// Stand-in for the X5/TBS web engine's log, com.tencent.smtt.utils.TbsLog: writes to android.util.Log.
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog
{
    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);
    }
}
