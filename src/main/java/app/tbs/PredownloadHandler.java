/*
 * Runs on the given looper and acts only on messages whose what is 3.
 */
package app.tbs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.smtt.sdk.TbsReaderPredownload;

public class PredownloadHandler extends Handler
{
    public final TbsReaderPredownload predownload;
    
    public PredownloadHandler(final TbsReaderPredownload predownload, final Looper looper) {
        super(looper);
        this.predownload = predownload;
    }
    
    @Override
    public void handleMessage(final Message message) {
        // This acts only when c_4 is non-empty and d is false. The head of c_4 becomes j and is
        // passed to a, and a false result leads to a(-1).
        if (message.what == 3 && !this.predownload.c_4.isEmpty() && !this.predownload.d) {
            this.predownload.j = this.predownload.c_4.removeFirst();
            if (!this.predownload.a(this.predownload.j)) {
                this.predownload.a(-1);
            }
        }
    }
}
