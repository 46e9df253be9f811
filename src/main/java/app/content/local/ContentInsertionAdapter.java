/*
 * Builds and fills the prepared insert that writes an XContent into the content table, for Room's
 * insertion adapter to execute. Dates become millisecond longs through the DAO's converter and
 * isConsume becomes 1 or 0, the forms ContentDaoImpl reads back.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XContent;

public class ContentInsertionAdapter extends EntityInsertionAdapter {
    public final ContentDaoImpl contentDao;

    public ContentInsertionAdapter(ContentDaoImpl contentDao, RoomDatabase database) {
        super(database);
        this.contentDao = contentDao;
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new row id; any other id is kept,
        // and OR REPLACE deletes an existing row with that id first, so inserting id 12 twice
        // leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `content`(`id`,`objectId`,`createdAt`,`updatedAt`,`isConsume`,`categoryId`,`name`,`site`,`read`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        XContent value = (XContent) item;
        // Bind positions 1 to 10 follow the column list in createQuery(), so reorder both together.
        stmt.bindLong(1, value.getId());
        // The framework's bindString rejects null, so a null string is bound as SQL NULL instead.
        if (value.getObjectId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getObjectId());
        }
        stmt.bindLong(3, contentDao.converter.toMillis(value.getCreatedAt()));
        stmt.bindLong(4, contentDao.converter.toMillis(value.getUpdatedAt()));
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(5, (long) (value.isConsume() ? 1 : 0));
        stmt.bindLong(6, value.getCategoryId());
        if (value.getName() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getName());
        }
        if (value.getSite() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getSite());
        }
        stmt.bindLong(9, value.getRead());
        if (value.getUserId() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getUserId());
        }
    }
}
