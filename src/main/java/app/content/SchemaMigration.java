/*
 * Describes a Room database schema of two tables, content and category, for Room's open helper.
 * Room calls createAllTables for a new database, validateMigration after a migration, and onCreate
 * and onOpen after those steps. validateMigration rebuilds the expected schema column by column,
 * reads the real one from SQLite, and throws on any difference. The create statements, the drop
 * statements and the expected column maps must describe the same tables, or validation fails after
 * every migration.
 */
package app.content;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import name.sydalia.read.service.AppDataBase_Impl;

public class SchemaMigration extends RoomOpenHelper.Delegate {
    public final AppDataBase_Impl database;

    /**
     * The version passed to the superclass is the schema version Room compares with the version
     * stored in the database file.
     */
    public SchemaMigration(AppDataBase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Ten columns, all NOT NULL; only id is generated, so inserts must supply the other nine.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isConsume` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `site` TEXT NOT NULL, `read` INTEGER NOT NULL, `userId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `objectId` TEXT NOT NULL)");
        // Room reads the stored identity hash from this table when it opens the database; INSERT
        // OR REPLACE keeps exactly one row at the fixed id even if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"af009b05106eb5173188f60ce2c21713\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; the master table and its row remain.
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 10 matches the number of content columns.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(10);
        // In Room's Column the third argument marks NOT NULL and the fourth is the position in the
        // primary key: 1 for id, 0 for columns outside the key.
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContent.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0));
        _columnsContent.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsContent.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsContent.put("isConsume", new TableInfo.Column("isConsume", "INTEGER", true, 0));
        _columnsContent.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsContent.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsContent.put("site", new TableInfo.Column("site", "TEXT", true, 0));
        _columnsContent.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsContent.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
        // Reads the table's actual columns, foreign keys and indices from SQLite.
        final TableInfo _existingContent = TableInfo.read(_db, "content");
        // Equality covers the name, columns, foreign keys and indices, so a missing column, a
        // nullable column or a changed type makes the migration fail here with both schemas in the
        // message.
        if (! _infoContent.equals(_existingContent)) {
            throw new IllegalStateException("Migration didn't properly handle content(name.sydalia.read.bean.XContent).\n"
                    + " Expected:\n" + _infoContent + "\n"
                    + " Found:\n" + _existingContent);
        }
        // Same check for the six category columns, which run only after content has passed.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCategory.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsCategory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsCategory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsCategory.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
            throw new IllegalStateException("Migration didn't properly handle category(name.sydalia.read.bean.XCategory).\n"
                    + " Expected:\n" + _infoCategory + "\n"
                    + " Found:\n" + _existingCategory);
        }
    }

    /**
     * Runs after the tables are first created: hands over to the database's callbacks.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        database.dispatchOnCreate(_db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Hands the open event to the database's callbacks, as onCreate does for creation.
        database.dispatchOnOpen(_db);
    }

}
