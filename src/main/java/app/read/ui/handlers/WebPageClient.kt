/*
 * Links page loading to the reading screen's UI. The start of a load turns the refresh spinner on.
 * The end of a load enables the check menu item and hides the spinner 400 ms later through
 * RefreshDoneTask.
 */
package app.read.ui.handlers

import android.graphics.Bitmap
import android.support.v4.widget.SwipeRefreshLayout
import logging.Logger
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import name.sydalia.read.R
import name.sydalia.read.ui.ReadActivity

class WebPageClient(val activity: ReadActivity) : WebViewClient() {

    override fun onPageFinished(webView: WebView?, str: String?) {
        Logger.debug("end load")
        // The activity's menu must already exist by the time a page finishes loading.
        activity.menu.findItem(R.id.actionCheck).isEnabled = true
        val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // The delay keeps the spinner visible a little longer before RefreshDoneTask turns it off.
        refreshLayout.postDelayed(RefreshDoneTask(this), 400)

    }

    override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, str, bitmap)
        Logger.debug("start load")
        val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // This also covers loads not started by pull-to-refresh, such as the first page load.
        refreshLayout.isRefreshing = true
    }



}
