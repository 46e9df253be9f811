/*
 * On the UI thread, updates the empty-state view and then puts the loaded list into the content
 * adapter.
 */
package app.read.ui.handlers

import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.ArchivedListActivity

class RefreshArchivedTask(private val owner: LoadArchivedContentTask, private val list: List<XContent>?) : Runnable {
    override fun run() {
        owner.activity.updateEmptyState(list)
        owner.activity.mContentAdapter.items = list
        // A full refresh redraws every row, because the whole list was replaced.
        owner.activity.mContentAdapter.notifyDataSetChanged()
    }
}
