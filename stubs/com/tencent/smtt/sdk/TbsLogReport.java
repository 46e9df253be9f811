// Stand-in for the X5/TBS web engine's usage reporter, com.tencent.smtt.sdk.TbsLogReport. There is no
// report server: event reports are kept until a flush writes them to the log.
package com.tencent.smtt.sdk;

import com.tencent.smtt.utils.TbsLog;

import java.util.ArrayList;
import java.util.List;

public class TbsLogReport
{
    public static class TbsLogInfo
    {
        public int eventType;
    }

    /** Reports recorded since the last flush. */
    public final List<TbsLogInfo> pending = new ArrayList<TbsLogInfo>();

    /**
     * Records one event report of the given type.
     */
    public void a(final int eventType, final TbsLogInfo info) {
        info.eventType = eventType;
        this.pending.add(info);
    }

    /**
     * Flushes the recorded reports to the log.
     */
    public void b() {
        for (final TbsLogInfo info : this.pending) {
            TbsLog.i("TbsLogReport", "event " + info.eventType);
        }
        this.pending.clear();
    }
}
