/*
 * Fetches the content of one category on a background thread. It then posts the list, which may be
 * null, to RefreshArchivedTask on the UI thread.
 */
package app.read.ui.handlers

import app.content.ContentRepository2
import app.priority.PriorityThread
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class LoadArchivedContentTask(val activity: ArchivedListActivity, val category: XCategory) : PriorityThread() {
    override fun run() {
        super.run()
        val repository = ContentRepository2.getInstance(activity)
        val category = category
        // The repository call runs off the UI thread; only the adapter update goes back to it.
        val list = repository.listByCategory(category)
        activity.runOnUiThread(RefreshArchivedTask(this, list))
    }
}
