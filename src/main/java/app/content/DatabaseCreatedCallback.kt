package app.content

import a.a.a.a.b_2
import a.a.a.b.g_2
import android.content.Context
import app.thread.ThreadPoolManager

class DatabaseCreatedCallback(val manager: AppDatabaseManager, val context: Context) : g_2.a_2() {
    /**
     * Hands the intro-article work to the pool instead of running it inside the callback.
     */
    override fun a(db: b_2) {
        ThreadPoolManager.getInstance().execute ( InitDatabaseTask(this))
    }

}
