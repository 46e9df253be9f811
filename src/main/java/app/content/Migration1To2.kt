/*
 * Registered for the version 1 to 2 step. migrate runs no SQL, so the schema is left unchanged.
 */
package app.content

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {

    }
}
