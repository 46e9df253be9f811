/*
 * Builds the Room database by hand and holds its two DAOs in a lazily created, process-wide
 * singleton. The init block registers DatabaseCreatedCallback and the 1→2 and 2→3 migrations,
 * builds a DatabaseConfiguration, loads the generated AppDataBase implementation by reflection,
 * initialises it and reads both DAOs from it. The callback's creation hook calls back through
 * addIntroArticle to queue AddIntroArticleTask, so the intro article is written when Room first
 * creates the database file. Callers should use getInstance(context), because the no-argument
 * getInstance returns null until that has run.
 */
package app.content

import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory
import android.arch.persistence.room.DatabaseConfiguration
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import android.content.Context
import app.content.local.ContentLocalSource
import app.content.local.LocalEntryStore
import app.thread.ThreadPoolManager
import name.sydalia.read.service.AppDataBase

open class AppDatabaseManager(context: Context) {
    private val categoryDao: LocalEntryStore
    private val contentDao: ContentLocalSource
    /**
     * Declared above the init block, so it is already set when init reads it. Kotlin runs property
     * initialisers and init blocks in declaration order, so moving it below init would leave it
     * unset there.
     */
    private val databaseName = "XRead.db"
    /**
     * Private, so other classes reach it only through the companion's addIntroArticle.
     */
    private fun enqueueIntroArticle(
        context: Context
    ) {
        ThreadPoolManager.getInstance().execute(AddIntroArticleTask(context))
    }

    fun getCategoryDao(): LocalEntryStore {
        return categoryDao
    }

    fun getContentDao(): ContentLocalSource {
        return contentDao
    }

    companion object {
        /**
         * Volatile so that the unlocked null check in getInstance(context) sees a fully published
         * instance.
         */
        @Volatile
        private var instance: AppDatabaseManager? = null

        fun getInstance(): AppDatabaseManager? {
            return instance
        }

        /**
         * Replaces the singleton without taking the lock.
         */
        fun setInstance(instance: AppDatabaseManager?) {
            Companion.instance = instance
        }

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check under the class lock stops two threads from each building a database. Only
         * the first caller's context is used.
         */
        fun getInstance(context: Context): AppDatabaseManager {
            if (instance == null) {
                synchronized(AppDatabaseManager::class) {
                    if (getInstance() == null) {
                        setInstance(AppDatabaseManager(context))
                    }
                }
            }
            return instance!!
        }

        fun addIntroArticle(
            manager: AppDatabaseManager, context: Context
        ) {
            manager.enqueueIntroArticle(context)
        }
    }

    init {
        // Room database setup: callback, migrations 1->2 and 2->3, then the generated implementation
        val name = databaseName
        // Blank names are rejected before any setup work, including names made only of spaces.
        if (name.trim().isEmpty()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val journalMode = RoomDatabase.JournalMode.AUTOMATIC
        val migrationContainer = RoomDatabase.MigrationContainer()
        val callback = DatabaseCreatedCallback(this, context)
        val callbacks = ArrayList<RoomDatabase.Callback>()
        callbacks.add(callback)
        val firstMigrations = arrayOf<Migration>(Migration1To2(1, 2))
        val migrationVersions = HashSet<Int>()
        for (migration in firstMigrations) {
            migrationVersions.add(migration.startVersion)
            migrationVersions.add(migration.endVersion)
        }
        // Together with the registration below, this lets Room step an old file from version 1
        // through 2 to 3.
        migrationContainer.addMigrations(*firstMigrations)
        val secondMigrations = arrayOf<Migration>(Migration2To3(2, 3))
        for (migration in secondMigrations) {
            migrationVersions.add(migration.startVersion)
            migrationVersions.add(migration.endVersion)
        }
        migrationContainer.addMigrations(*secondMigrations)
        if (context == null) {
            throw IllegalArgumentException("Cannot provide null context for the database.")
        }
        val factory = FrameworkSQLiteOpenHelperFactory()
        // The journal mode passed here is write-ahead logging. The AUTOMATIC value built above is
        // not used.
        val configuration = DatabaseConfiguration(
            context, name, factory, migrationContainer, callbacks, false,
            RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING, true, null
        )
        val packageName = AppDataBase::class.java.getPackage().name
        val canonicalName = AppDataBase::class.java.canonicalName
        // Derives the generated class name. For name.sydalia.read.service.AppDataBase this loads
        // name.sydalia.read.service.AppDataBase_Impl. A nested Outer.Inner would become
        // Outer_Inner_Impl.
        val implName = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
            .replace('.', '_') + "_Impl"
        // Each reflective failure is rethrown as a RuntimeException. Because setInstance runs only
        // after the constructor returns, a failure leaves the singleton null and the next
        // getInstance(context) tries again.
        val instance = try {
            Class.forName(if (packageName.isEmpty()) implName else "$packageName.$implName").newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("cannot find implementation for ${AppDataBase::class.java.canonicalName}. $implName does not exist")
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor${AppDataBase::class.java.canonicalName}")
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of ${AppDataBase::class.java.canonicalName}")
        }
        val db = instance as RoomDatabase
        // init must run before the DAOs are read, because it gives the instance its configuration:
        // the open helper, the migrations and the callbacks.
        db.init(configuration)
        categoryDao = (db as AppDataBase).getCategoryDao()
        contentDao = db.getContentDao()
    }
}
