/*
 * Room database implementation with two tables, content and category. createOpenHelper sets up a
 * RoomOpenHelper that hands schema work (create, upgrade, validate at version 3) to
 * SchemaMigration, which is given this database. The configuration's factory builds the actual
 * SQLite helper. The two DAO getters build their objects lazily, at most one each per database
 * instance, and clearAllTables empties both tables in one step.
 */
package name.sydalia.read.service;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import app.content.SchemaMigration;
import app.content.local.CategoryDaoImpl;
import app.content.local.ContentDaoImpl;
import app.content.local.ContentLocalSource;
import app.content.local.LocalEntryStore;

/**
 * The implementation AppDatabaseManager loads by name: schema version 3 through SchemaMigration.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Stays null until the first getCategoryDao call; volatile so the double-checked lock there
     * hands other threads a fully built object.
     */
    private volatile CategoryDaoImpl _categoryDaoImpl;

    private volatile ContentDaoImpl _contentDaoImpl;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the identity hash string with the one stored in the file when it
        // opens, and passes schema work to SchemaMigration at version 3.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
                new SchemaMigration(this, 3), "af009b05106eb5173188f60ce2c21713");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the tables named here can be observed for changes.
        return new InvalidationTracker(this, "content", "category");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, endTransaction runs without
            // setTransactionSuccessful and both are rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `content`");
            _db.execSQL("DELETE FROM `category`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Runs the onCreate of every registered callback, once the tables are first created.
     */
    public void dispatchOnCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, and then the loop is skipped.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(_db);
            }
        }
    }

    /**
     * Keeps the opened database, starts the invalidation tracker and runs the callbacks' onOpen.
     */
    public void dispatchOnOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the invalidation tracker and the onOpen callbacks run with the database
        // already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public LocalEntryStore getCategoryDao() {
        if (_categoryDaoImpl == null) {
            synchronized (this) {
                if (_categoryDaoImpl == null) {
                    _categoryDaoImpl = new CategoryDaoImpl(this);
                }
            }
        }
        return _categoryDaoImpl;
    }

    @Override
    public ContentLocalSource getContentDao() {
        if (_contentDaoImpl == null) {
            synchronized (this) {
                if (_contentDaoImpl == null) {
                    _contentDaoImpl = new ContentDaoImpl(this);
                }
            }
        }
        return _contentDaoImpl;
    }
}
