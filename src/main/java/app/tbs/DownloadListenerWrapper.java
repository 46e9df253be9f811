package app.tbs;

import android.content.pm.ApplicationInfo;

import app.util.CommonUtils;

import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;


/**
 * Adapts the external download callback to the SDK listener; with no listener set, the URL is
 * opened directly instead.
 */
public class DownloadListenerWrapper implements DownloadListener
{
    public com.tencent.smtt.sdk.DownloadListener listener;
    public WebView webView;
    
    public DownloadListenerWrapper(final WebView webView, final com.tencent.smtt.sdk.DownloadListener listener, final boolean c) {
        this.listener = listener;
        this.webView = webView;
    }
    
    @Override
    public void onDownloadStart(final String s, final String s2, final byte[] array, final String s3, final String s4, final String s5, final long n, final String s6, final String s7) {
        if (this.listener == null) {
            QbSdk.canOpenMimeFileType(this.webView.getContext(), s5);
            final ApplicationInfo applicationInfo = this.webView.getContext().getApplicationInfo();
            // In the com.tencent.mm package the URL is never opened; a null ApplicationInfo does
            // not block opening.
            if (applicationInfo != null && "com.tencent.mm".equals(applicationInfo.packageName)) {
                return;
            }
            CommonUtils.openDownloadUrl(this.webView.getContext(), s, null, null);
        }
        else {
            // Only the first, fourth, fifth and sixth strings and the length are passed on; the
            // other arguments are dropped.
            this.listener.onDownloadStart(s, s3, s4, s5, n);
        }
    }
    
    @Override
    public void onDownloadStart(final String s, final String s2, final String s3, final String s4, final long n) {
        if (this.listener == null) {
            QbSdk.canOpenMimeFileType(this.webView.getContext(), s4);
            final ApplicationInfo applicationInfo = this.webView.getContext().getApplicationInfo();
            // Same package check as the longer overload: that host never gets the URL opened.
            if (applicationInfo != null && "com.tencent.mm".equals(applicationInfo.packageName)) {
                return;
            }
            CommonUtils.openDownloadUrl(this.webView.getContext(), s, null, null);
        }
        else {
            this.listener.onDownloadStart(s, s2, s3, s4, n);
        }
    }
    
    /**
     * Video download requests are ignored.
     */
    @Override
    public void onDownloadVideo(final String s, final long n, final int n2) {
    }
}
