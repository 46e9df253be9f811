/*
 * Pool task that in turn queues AddIntroArticleTask through the callback's manager and context.
 */
package app.content

import app.priority.PriorityThread

class InitDatabaseTask(private val callback: DatabaseCreatedCallback) : PriorityThread() {
    override fun run() {
        super.run()
        AppDatabaseManager.addIntroArticle(callback.manager, callback.context)
    }
}
