// Stand-in for the X5/TBS web engine's com.tencent.smtt.export.external.interfaces.DownloadListener:
// the download callback on the engine side, which app.tbs.DownloadListenerWrapper adapts.
package com.tencent.smtt.export.external.interfaces;

public interface DownloadListener
{
    void onDownloadStart(String url, String method, byte[] postData, String userAgent, String contentDisposition, String mimeType, long contentLength, String referer, String pageUrl);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    void onDownloadVideo(String url, long size, int type);
}
