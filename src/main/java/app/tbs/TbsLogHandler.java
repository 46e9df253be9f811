/*
 * Runs log report calls on the given looper, chosen by message code; codes other than 600 and 601
 * are dropped.
 */
package app.tbs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.smtt.sdk.TbsLogReport;

public class TbsLogHandler extends Handler
{
    public final TbsLogReport report;
    
    public TbsLogHandler(final com.tencent.smtt.sdk.TbsLogReport report, final Looper looper) {
        super(looper);
        this.report = report;
    }
    
    @Override
    public void handleMessage(final Message message) {
        if (message.what != 600) {
            if (message.what == 601) {
                this.report.b();
            }
            return;
        }
        final Object obj = message.obj;
        // A 600 message whose obj is not a TbsLogInfo does nothing; failures in a are printed
        // rather than rethrown, so the looper keeps running.
        if (obj instanceof TbsLogReport.TbsLogInfo) {
            try {
                this.report.a(message.arg1, (TbsLogReport.TbsLogInfo)obj);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
