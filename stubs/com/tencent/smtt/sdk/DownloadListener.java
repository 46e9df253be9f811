// Stand-in for the X5/TBS web engine's com.tencent.smtt.sdk.DownloadListener: the app's download
// callback.
package com.tencent.smtt.sdk;

public interface DownloadListener
{
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
