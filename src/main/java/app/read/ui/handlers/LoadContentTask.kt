package app.read.ui.handlers

import app.content.ContentRepository2
import app.priority.c_2
import name.sydalia.read.ui.ReadActivity

class LoadContentTask(val activity: ReadActivity) : c_2() {
    override fun run() {
        super.run()
        val repository = ContentRepository2.getInstance(activity)
        val content = activity.currentContent()
        // Deletes whatever the activity currently shows, then reports the outcome back on the UI
        // thread.
        val deleted = repository.dataSource.deleteContent(content)
        activity.runOnUiThread(DeleteResultTask(this, deleted))
    }
}
