package app.read.ui.handlers

import android.support.v4.widget.SwipeRefreshLayout
import name.sydalia.read.R

/**
 * Stops the reading screen's swipe-refresh spinner. WebPageClient posts this task 400 ms after a
 * page finishes.
 */
class RefreshDoneTask(private val owner: WebPageClient) : Runnable {
    override fun run() {
        owner.activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }
}
