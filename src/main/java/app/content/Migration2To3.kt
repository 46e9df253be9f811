package app.content

class Migration2To3(start: Int, end: Int) : a.a.a.b.a.a_2(start, end) {
    /**
     * SQLite needs a default to add a NOT NULL column, so existing rows get categoryId -1. IF NOT
     * EXISTS tolerates an existing category table.
     */
    override fun a(database: a.a.a.a.b_2) {
        (database as a.a.a.a.a.b_2).b.execSQL(
            "ALTER TABLE `content` ADD COLUMN `categoryId` INTEGER NOT NULL DEFAULT -1"
        )
        (database as a.a.a.a.a.b_2).b.execSQL(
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
