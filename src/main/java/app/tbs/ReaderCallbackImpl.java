/*
 * Handles reader callbacks for one predownload object; only action 5012 is acted on.
 */
package app.tbs;

import com.tencent.smtt.sdk.TbsReaderPredownload;
import com.tencent.smtt.sdk.TbsReaderView;

public class ReaderCallbackImpl implements TbsReaderView.ReaderCallback
{
    public final TbsReaderPredownload predownload;
    
    public ReaderCallbackImpl(final TbsReaderPredownload predownload) {
        this.predownload = predownload;
    }
    
    @Override
    public void onCallBackAction(final Integer n, final Object o, final Object o2) {
        if (n == 5012) {
            // o must be a non-null Integer. 5014 changes nothing, 5013 or 0 give a(0), and any
            // other value, say 7, gives a(-1). Both of the last two cases then clear j and call
            // a(3, 100).
            final int intValue = (int)o;
            if (5014 == intValue) {
                return;
            }
            if (5013 == intValue || intValue == 0) {
                this.predownload.a(0);
            }
            else {
                this.predownload.a(-1);
            }
            this.predownload.j = "";
            this.predownload.a(3, 100);
        }
    }
}
