/*
 * Reads every stored category on a background thread. It then hands the list to
 * UpdateArchivedListTask on the UI thread, which fills the adapter and selects the first entry.
 */
package app.read.ui.handlers

import app.content.DatabaseHolder
import app.priority.PriorityThread
import name.sydalia.read.ui.ArchivedListActivity

class LoadArchivedCategoriesTask(val activity: ArchivedListActivity) : PriorityThread() {
    override fun run() {
        super.run()
        val dao = DatabaseHolder.getInstance(activity).categoryDao
        val categories = dao.getAll()
        activity.runOnUiThread(UpdateArchivedListTask(this, categories))
    }
}
