package app.read.ui.handlers

import android.arch.lifecycle.Observer
import logging.e_2
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedRemoveObserver<T>(private val activity: ArchivedListActivity) : Observer<T>{
    override fun onChanged(t: T?) {
        val content = t as XContent?
        e_2.a("remove arch ${content?.name}")
        ArchivedListActivity.getContentAdapter(activity).b(content)
        // Empty state is refreshed after each removal, so removing the last item reveals it.
        ArchivedListActivity.updateEmptyStateOf(activity, ArchivedListActivity.getContentAdapter(activity).b)
    }
}
