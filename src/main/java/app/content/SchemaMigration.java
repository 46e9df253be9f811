package app.content;

import java.util.HashMap;
import java.util.HashSet;

import name.sydalia.read.service.AppDataBase_Impl;

/**
 * Creates, drops and checks the content and category tables of AppDataBase_Impl.
 */
public class SchemaMigration extends a.a.a.b.h_2.a_2 {
    public final AppDataBase_Impl database;

    public SchemaMigration(AppDataBase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * IF NOT EXISTS leaves existing tables and rows alone. INSERT OR REPLACE keeps a single row at
     * the fixed id, so running this again overwrites the stored hash instead of adding a row.
     */
    @Override
    public void a(a.a.a.a.b_2 _db) {
        ((a.a.a.a.a.b_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isConsume` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `site` TEXT NOT NULL, `read` INTEGER NOT NULL, `userId` TEXT NOT NULL)");
        ((a.a.a.a.a.b_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `objectId` TEXT NOT NULL)");
        ((a.a.a.a.a.b_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a.a.a.a.a.b_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"af009b05106eb5173188f60ce2c21713\")");
    }

    /**
     * Drops both tables with all their rows. IF EXISTS tolerates tables that are already gone.
     * room_master_table is not dropped.
     */
    @Override
    public void b(a.a.a.a.b_2 _db) {
        ((a.a.a.a.a.b_2) _db).b.execSQL("DROP TABLE IF EXISTS `content`");
        ((a.a.a.a.a.b_2) _db).b.execSQL("DROP TABLE IF EXISTS `category`");
    }

    /**
     * Compares the expected shape of each table with the live database. On a mismatch it throws
     * IllegalStateException with both descriptions. content is checked first, so a category
     * mismatch only shows once content matches.
     */
    @Override
    public void c(a.a.a.a.b_2 _db) {
        // Must list exactly the columns and types of the content CREATE statement, or the check
        // fails. The capacity 10 is that column count.
        final HashMap<String, a.a.a.b.b.a_2.a_3> _columnsContent = new HashMap<String, a.a.a.b.b.a_2.a_3>(10);
        _columnsContent.put("id", new a.a.a.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsContent.put("objectId", new a.a.a.b.b.a_2.a_3("objectId", "TEXT", true, 0));
        _columnsContent.put("createdAt", new a.a.a.b.b.a_2.a_3("createdAt", "INTEGER", true, 0));
        _columnsContent.put("updatedAt", new a.a.a.b.b.a_2.a_3("updatedAt", "INTEGER", true, 0));
        _columnsContent.put("isConsume", new a.a.a.b.b.a_2.a_3("isConsume", "INTEGER", true, 0));
        _columnsContent.put("categoryId", new a.a.a.b.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsContent.put("name", new a.a.a.b.b.a_2.a_3("name", "TEXT", true, 0));
        _columnsContent.put("site", new a.a.a.b.b.a_2.a_3("site", "TEXT", true, 0));
        _columnsContent.put("read", new a.a.a.b.b.a_2.a_3("read", "INTEGER", true, 0));
        _columnsContent.put("userId", new a.a.a.b.b.a_2.a_3("userId", "TEXT", true, 0));
        // No foreign keys or indices are expected. Adding one to the CREATE statement alone makes
        // the check fail.
        final HashSet<a.a.a.b.b.a_2.b_2> _foreignKeysContent = new HashSet<a.a.a.b.b.a_2.b_2>(0);
        final HashSet<a.a.a.b.b.a_2.d_2> _indicesContent = new HashSet<a.a.a.b.b.a_2.d_2>(0);
        final a.a.a.b.b.a_2 _infoContent = new a.a.a.b.b.a_2("content", _columnsContent, _foreignKeysContent, _indicesContent);
        final a.a.a.b.b.a_2 _existingContent = a.a.a.b.b.a_2.a(_db, "content");
        if (! _infoContent.equals(_existingContent)) {
            throw new IllegalStateException("Migration didn't properly handle content(name.sydalia.read.bean.XContent).\n"
                    + " Expected:\n" + _infoContent + "\n"
                    + " Found:\n" + _existingContent);
        }
        // Columns are keyed by name in a HashMap, so their order here need not follow the CREATE
        // statement. The capacity 6 is the category column count.
        final HashMap<String, a.a.a.b.b.a_2.a_3> _columnsCategory = new HashMap<String, a.a.a.b.b.a_2.a_3>(6);
        _columnsCategory.put("id", new a.a.a.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsCategory.put("name", new a.a.a.b.b.a_2.a_3("name", "TEXT", true, 0));
        _columnsCategory.put("userId", new a.a.a.b.b.a_2.a_3("userId", "TEXT", true, 0));
        _columnsCategory.put("createdAt", new a.a.a.b.b.a_2.a_3("createdAt", "INTEGER", true, 0));
        _columnsCategory.put("updatedAt", new a.a.a.b.b.a_2.a_3("updatedAt", "INTEGER", true, 0));
        _columnsCategory.put("objectId", new a.a.a.b.b.a_2.a_3("objectId", "TEXT", true, 0));
        final HashSet<a.a.a.b.b.a_2.b_2> _foreignKeysCategory = new HashSet<a.a.a.b.b.a_2.b_2>(0);
        final HashSet<a.a.a.b.b.a_2.d_2> _indicesCategory = new HashSet<a.a.a.b.b.a_2.d_2>(0);
        final a.a.a.b.b.a_2 _infoCategory = new a.a.a.b.b.a_2("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final a.a.a.b.b.a_2 _existingCategory = a.a.a.b.b.a_2.a(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
            throw new IllegalStateException("Migration didn't properly handle category(name.sydalia.read.bean.XCategory).\n"
                    + " Expected:\n" + _infoCategory + "\n"
                    + " Found:\n" + _existingCategory);
        }
    }

}
