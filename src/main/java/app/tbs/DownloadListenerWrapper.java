/*
 * Adapts the exported download callback interface to an SDK download listener tied to a WebView.
 * When a listener is set, both onDownloadStart overloads forward to its five-argument method. When
 * it is null, the download is handled here: the url is opened through CommonUtils with the
 * WebView's context. If the host app's package name matches one fixed value, nothing is opened.
 * Video download callbacks are ignored.
 */
package app.tbs;

import android.content.pm.ApplicationInfo;

import app.util.CommonUtils;

import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;


public class DownloadListenerWrapper implements DownloadListener
{
    public com.tencent.smtt.sdk.DownloadListener listener;
    public WebView webView;
    
    /**
     * The boolean argument is not stored, and the listener may be null, which selects the built-in
     * handling.
     */
    public DownloadListenerWrapper(final WebView webView, final com.tencent.smtt.sdk.DownloadListener listener, final boolean c) {
        this.listener = listener;
        this.webView = webView;
    }
    
    @Override
    public void onDownloadStart(final String url, final String method, final byte[] postData, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength, final String referer, final String pageUrl) {
        if (this.listener == null) {
            QbSdk.canOpenMimeFileType(this.webView.getContext(), mimeType);
            final ApplicationInfo applicationInfo = this.webView.getContext().getApplicationInfo();
            // In the matching host app the method returns before opening anything, so the download
            // goes nowhere.
            if (applicationInfo != null && "com.tencent.mm".equals(applicationInfo.packageName)) {
                return;
            }
            CommonUtils.openDownloadUrl(this.webView.getContext(), url, null, null);
        }
        else {
            // Only the url, user agent, content disposition, mime type and length are passed on;
            // the other arguments are dropped.
            this.listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }
    
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        // Same handling as the nine-argument overload, with no extra arguments to drop.
        if (this.listener == null) {
            QbSdk.canOpenMimeFileType(this.webView.getContext(), mimeType);
            final ApplicationInfo applicationInfo = this.webView.getContext().getApplicationInfo();
            if (applicationInfo != null && "com.tencent.mm".equals(applicationInfo.packageName)) {
                return;
            }
            CommonUtils.openDownloadUrl(this.webView.getContext(), url, null, null);
        }
        else {
            this.listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }
    
    @Override
    public void onDownloadVideo(final String url, final long size, final int type) {
    }
}
