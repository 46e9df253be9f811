/*
 * Hands the loaded list to the activity. It then clears the swipe-refresh spinner through
 * StopRefreshTask after 600 ms, so the spinner stays visible briefly after the list updates.
 */
package app.read.ui.handlers

import android.support.v4.widget.SwipeRefreshLayout
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class RefreshListTask(val owner: LoadContentsTask, val list: List<XContent>?) : Runnable {
    override fun run() {
        owner.activity.showContents(list)
        owner.activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .postDelayed(StopRefreshTask(RefreshListTask@ this), 600)
    }
}
