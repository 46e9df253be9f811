/*
 * Reacts to an archived item being removed by dropping it from the content adapter and refreshing
 * the empty-state view.
 */
package app.read.ui.handlers

import android.arch.lifecycle.Observer
import logging.Logger
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedRemoveObserver<T>(private val activity: ArchivedListActivity) : Observer<T>{
    override fun onChanged(t: T?) {
        val content = t as XContent?
        Logger.debug("remove arch ${content?.name}")
        activity.mContentAdapter.removeData(content)
        // This runs after the removal, so the empty check sees the list without that item.
        activity.updateEmptyState(activity.mContentAdapter.items)
    }
}
