// Stand-in for the X5/TBS web engine's com.tencent.smtt.sdk.WebSettings: passes each setting on to
// the settings of the hosted system web view.
package com.tencent.smtt.sdk;

public class WebSettings
{
    private final android.webkit.WebSettings settings;

    WebSettings(final android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public boolean getDomStorageEnabled() {
        return this.settings.getDomStorageEnabled();
    }

    public void setDomStorageEnabled(final boolean flag) {
        this.settings.setDomStorageEnabled(flag);
    }

    /**
     * The system web view dropped its application cache in API 33; older ones still take the flag.
     */
    public void setAppCacheEnabled(final boolean flag) {
        try {
            android.webkit.WebSettings.class.getMethod("setAppCacheEnabled", Boolean.TYPE).invoke(this.settings, flag);
        }
        catch (ReflectiveOperationException ignored) {
        }
    }

    public boolean getUseWideViewPort() {
        return this.settings.getUseWideViewPort();
    }

    public void setUseWideViewPort(final boolean use) {
        this.settings.setUseWideViewPort(use);
    }

    public boolean getLoadsImagesAutomatically() {
        return this.settings.getLoadsImagesAutomatically();
    }

    public void setLoadsImagesAutomatically(final boolean flag) {
        this.settings.setLoadsImagesAutomatically(flag);
    }

    public void setMixedContentMode(final int mode) {
        this.settings.setMixedContentMode(mode);
    }

    public boolean getBlockNetworkImage() {
        return this.settings.getBlockNetworkImage();
    }

    public void setBlockNetworkImage(final boolean flag) {
        this.settings.setBlockNetworkImage(flag);
    }
}
