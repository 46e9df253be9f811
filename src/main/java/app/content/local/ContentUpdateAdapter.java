/*
 * Builds and fills the prepared update that rewrites every column of the content row with the
 * item's id, for Room's update adapter to run. Positions 1 to 10 are bound exactly as in the
 * insert adapter, with Dates converted through the DAO's converter and isConsume stored as 1 or 0.
 * The id is then bound again at position 11 for the WHERE clause.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XContent;

public class ContentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ContentDaoImpl contentDao;

    public ContentUpdateAdapter(ContentDaoImpl contentDao, RoomDatabase database) {
        super(database);
        this.contentDao = contentDao;
    }

    @Override
    public String createQuery() {
        // SET `id` receives the same id the WHERE matches, so the key never changes; OR REPLACE
        // deletes any other row the new values would conflict with on a unique constraint.
        return "UPDATE OR REPLACE `content` SET `id` = ?,`objectId` = ?,`createdAt` = ?,`updatedAt` = ?,`isConsume` = ?,`categoryId` = ?,`name` = ?,`site` = ?,`read` = ?,`userId` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        XContent value = (XContent) item;
        stmt.bindLong(1, value.getId());
        if (value.getObjectId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getObjectId());
        }
        stmt.bindLong(3, contentDao.converter.toMillis(value.getCreatedAt()));
        stmt.bindLong(4, contentDao.converter.toMillis(value.getUpdatedAt()));
        // Same 1 or 0 encoding as the insert, so ContentDaoImpl's nonzero check reads it back
        // unchanged.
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
        // Feeds WHERE `id` = ?; an id matching no row changes nothing and handle returns 0.
        stmt.bindLong(11, value.getId());
    }
}
