// Stand-in for the X5/TBS web engine's com.tencent.smtt.sdk.WebViewClient: the page callbacks that
// com.tencent.smtt.sdk.WebView forwards from the system web view. By default they do nothing.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient
{
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    }

    public void onPageFinished(final WebView view, final String url) {
    }
}
