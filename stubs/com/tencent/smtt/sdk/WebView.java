// Stand-in for the X5/TBS web engine's com.tencent.smtt.sdk.WebView: a FrameLayout hosting the
// system android.webkit.WebView, which loads and renders the pages.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout
{
    private final android.webkit.WebView webView;
    private final WebSettings settings;

    public WebView(final Context context) {
        this(context, null);
    }

    public WebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.webView = new android.webkit.WebView(context);
        this.addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.settings = new WebSettings(this.webView.getSettings());
    }

    public WebSettings getSettings() {
        return this.settings;
    }

    public void loadUrl(final String url) {
        this.webView.loadUrl(url);
    }

    public void reload() {
        this.webView.reload();
    }

    /**
     * The system view's page events are passed on to the client with this view as their source.
     */
    public void setWebViewClient(final WebViewClient client) {
        this.webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(final android.webkit.WebView view, final String url, final Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(final android.webkit.WebView view, final String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    /**
     * A SwipeRefreshLayout parent asks this view whether the page can still scroll; the hosted view
     * answers.
     */
    @Override
    public boolean canScrollVertically(final int direction) {
        return this.webView.canScrollVertically(direction);
    }
}
