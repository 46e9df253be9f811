/*
 * Swipe-to-refresh handler for the main list that reloads the contents through the main activity.
 */
package app.read.ui.handlers

import android.support.v4.widget.SwipeRefreshLayout
import name.sydalia.read.ui.MainActivity

class MainRefreshListener(val activity: MainActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.loadContents()
    }
}
