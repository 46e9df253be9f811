/*
 * Room callback whose onCreate hands work to InitDatabaseTask on the thread pool. It carries the
 * manager and context that the task needs to add the intro article.
 */
package app.content

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import app.thread.ThreadPoolManager

class DatabaseCreatedCallback(val manager: AppDatabaseManager, val context: Context) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        ThreadPoolManager.getInstance().execute ( InitDatabaseTask(this))
    }

}
