/*
 * Background thread that deletes the activity's current content through the repository, then posts
 * the result to the UI thread as a DeleteResultTask.
 */
package app.read.ui.handlers

import app.content.ContentRepository2
import app.priority.PriorityThread
import name.sydalia.read.ui.ReadActivity

class DeleteContentTask(val activity: ReadActivity) : PriorityThread() {
    override fun run() {
        super.run()
        val repository = ContentRepository2.getInstance(activity)
        val content = activity.getContent()
        val deleted = repository.delete(content)
        activity.runOnUiThread(DeleteResultTask(this, deleted))
    }
}
