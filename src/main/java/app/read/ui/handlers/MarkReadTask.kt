/*
 * Sets the read flag of the activity's item to 1 or 0 and saves it off the UI thread;
 * ShowResultTask then reports the outcome on the UI thread.
 */
package app.read.ui.handlers

import app.content.ContentRepository2
import app.priority.PriorityThread
import name.sydalia.read.ui.ReadActivity

class MarkReadTask(val activity: ReadActivity, val read: Boolean) : PriorityThread() {

    override fun run() {
        super.run()
        // The flag is changed on the shared item before saving, so it stays changed even when save
        // returns null.
        activity.getContent().read = if (read) 1 else 0
        val repo = ContentRepository2.getInstance(activity)
        val result = repo.save(activity.getContent())
        activity.runOnUiThread(ShowResultTask(this, result))

    }
}
