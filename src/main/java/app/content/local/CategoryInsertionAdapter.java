/*
 * Builds and fills the prepared insert that writes an XCategory into the category table, for
 * Room's insertion adapter to execute. Dates become millisecond longs through the converter owned
 * by the DAO passed in.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XCategory;

public class CategoryInsertionAdapter extends EntityInsertionAdapter {
    public final CategoryDaoImpl categoryDao;

    public CategoryInsertionAdapter(CategoryDaoImpl categoryDao, RoomDatabase database) {
        super(database);
        this.categoryDao = categoryDao;
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id; any other id is
        // kept, and OR REPLACE deletes an existing row with that id first, so inserting id 7
        // overwrites row 7.
        return "INSERT OR REPLACE INTO `category`(`id`,`name`,`userId`,`createdAt`,`updatedAt`,`objectId`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        XCategory value = (XCategory) item;
        // Bind positions 1 to 6 follow the column list in createQuery(), so reorder both together.
        stmt.bindLong(1, value.getId());
        // The framework's bindString rejects null, so a null string is bound as SQL NULL instead.
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getUserId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, categoryDao.converter.toMillis(value.getCreatedAt()));
        stmt.bindLong(5, categoryDao.converter.toMillis(value.getUpdatedAt()));
        if (value.getObjectId() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getObjectId());
        }
    }
}
