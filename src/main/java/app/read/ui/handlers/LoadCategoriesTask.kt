/*
 * Reads all categories on a background thread, then posts AddCategoryTask to the UI thread, which
 * appends the add entry and passes the list to the activity.
 */
package app.read.ui.handlers

import app.content.DatabaseHolder
import app.priority.PriorityThread
import name.sydalia.read.ui.ReadActivity

class LoadCategoriesTask(val activity: ReadActivity) : PriorityThread() {
    override fun run() {
        super.run()
        val dao = DatabaseHolder.getInstance(activity).categoryDao
        val categories = dao.getAll()
        activity.runOnUiThread(AddCategoryTask(this, categories))
    }
}
