/*
 * Lazily created singleton that exposes the category DAO taken from AppDatabaseManager's
 * singleton. Creating it first also builds the database if it does not exist yet.
 */
package app.content

import android.content.Context
import app.content.local.LocalEntryStore

class DatabaseHolder(context: Context) {

    /**
     * Read once, when the holder is constructed. Being a var, it can be reassigned later.
     */
    var categoryDao: LocalEntryStore = AppDatabaseManager.getInstance(context).getCategoryDao()

    companion object {
        @Volatile
        private var instance: DatabaseHolder? = null

        fun getInstance(): DatabaseHolder? {
            return instance
        }

        fun setInstance(instance: DatabaseHolder?) {
            Companion.instance = instance
        }

        // Same double-checked locking as AppDatabaseManager, and only the first caller's context
        // is used.
        fun getInstance(context: Context): DatabaseHolder {
            if (instance == null) {
                synchronized(DatabaseHolder::class) {
                    if (getInstance() == null) {
                        setInstance(DatabaseHolder(context))
                    }
                }
            }
            return instance!!
        }
    }

}
