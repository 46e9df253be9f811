package app.read.ui.handlers

import android.support.v4.widget.SwipeRefreshLayout
import com.tencent.smtt.sdk.WebView
import name.sydalia.read.R
import name.sydalia.read.ui.ReadActivity

/**
 * Pull-to-refresh on the reading screen reloads the web view. WebPageClient then turns the spinner
 * on and later hides it.
 */
class RefreshListener(val activity: ReadActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<WebView>(R.id.webview).reload()
    }

}
