/*
 * Turns off the swipe layout's refreshing spinner, reaching the activity through RefreshListTask
 * and then LoadContentsTask.
 */
package app.read.ui.handlers

import android.support.v4.widget.SwipeRefreshLayout
import name.sydalia.read.R

class StopRefreshTask(val owner: RefreshListTask) : Runnable {
    override fun run() {
        owner.owner.activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }
}
