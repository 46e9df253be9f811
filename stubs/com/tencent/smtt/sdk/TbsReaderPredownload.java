// Stand-in for the X5/TBS web engine's reader predownload, com.tencent.smtt.sdk.TbsReaderPredownload:
// prepares the file reader for queued file extensions one at a time and reports each outcome. This
// engine has no reader plugins to download: the reader is ready for an extension the system knows a
// MIME type for.
package com.tencent.smtt.sdk;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.tbs.PredownloadHandler;
import app.tbs.ReaderCallbackImpl;

import java.util.LinkedList;

public class TbsReaderPredownload
{
    public interface ReaderPreDownloadCallback
    {
        /**
         * result is 0 when the reader for ext is ready, -1 when it is not.
         */
        void onEvent(String ext, int result);
    }

    /** Extensions waiting to be prepared. */
    public final LinkedList<String> c_4;
    /** Paused: queued extensions wait. */
    public boolean d;
    /** The extension being prepared. */
    public String j;
    private final ReaderPreDownloadCallback callback;
    private final PredownloadHandler handler;
    private final TbsReaderView.ReaderCallback readerCallback;

    public TbsReaderPredownload(final ReaderPreDownloadCallback callback) {
        this.c_4 = new LinkedList<String>();
        this.d = false;
        this.j = "";
        this.callback = callback;
        this.handler = new PredownloadHandler(this, Looper.getMainLooper());
        this.readerCallback = new ReaderCallbackImpl(this);
    }

    /**
     * Starts preparing the reader for ext; false when it cannot start. The reader reports the
     * outcome later as action 5012.
     */
    public boolean a(final String ext) {
        if (TextUtils.isEmpty(ext) || !MimeTypeMap.getSingleton().hasExtension(ext)) {
            return false;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                TbsReaderPredownload.this.readerCallback.onCallBackAction(5012, 0, null);
            }
        });
        return true;
    }

    /**
     * Reports the outcome for the extension being prepared.
     */
    public void a(final int result) {
        this.callback.onEvent(this.j, result);
    }

    /**
     * Sends message what to the handler after delayMillis.
     */
    public void a(final int what, final int delayMillis) {
        this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
