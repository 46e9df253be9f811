/*
 * Queries ContentRepository2 with the activity's current filter on a PriorityThread. The result,
 * which may be null, goes back to the UI thread through RefreshListTask.
 */
package app.read.ui.handlers

import app.priority.PriorityThread
import app.content.ContentRepository2
import name.sydalia.read.ui.MainActivity

class LoadContentsTask(val activity: MainActivity) : PriorityThread() {
    override fun run() {
        super.run()
        val list =
            ContentRepository2.getInstance(activity).searchContents(activity.currentFilter)
        activity.runOnUiThread(RefreshListTask(this, list))
    }
}
