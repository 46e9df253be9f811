package name.sydalia.read.service

import android.arch.persistence.room.RoomDatabase
import app.content.local.ContentLocalSource
import app.content.local.LocalEntryStore

/**
 * Declares the two stores. Their implementations come from the concrete subclass of RoomDatabase.
 */
abstract class AppDataBase : RoomDatabase() {

    abstract fun getCategoryDao(): LocalEntryStore

    abstract fun getContentDao(): ContentLocalSource
}
