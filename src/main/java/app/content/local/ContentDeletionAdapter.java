/*
 * Deletes one content row chosen by its id, for Room's deletion adapter to run; the rest of the
 * passed item is ignored, and the item must be an XContent or the cast in bind throws.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XContent;

public class ContentDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public ContentDeletionAdapter(ContentDaoImpl contentDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `content` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        stmt.bindLong(1, ((XContent) item).getId());
    }
}
