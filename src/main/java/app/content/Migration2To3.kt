/*
 * Upgrades the schema from version 2 to 3.
 */
package app.content

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class Migration2To3(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing content rows get categoryId -1, because SQLite needs a default to add a NOT
        // NULL column.
        database.execSQL(
            "ALTER TABLE `content` ADD COLUMN `categoryId` INTEGER NOT NULL DEFAULT -1"
        )
        // The column definitions must match what the generated AppDataBase expects, or Room's
        // schema validation fails after the migration.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `category` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`userId` TEXT NOT NULL, " +
                    "`createdAt` INTEGER NOT NULL, " +
                    "`updatedAt` INTEGER NOT NULL, " +
                    "`objectId` TEXT NOT NULL)"
        )
    }
}
