/*
 * Builds and fills the prepared update that rewrites every column of the category row with the
 * item's id, for Room's update adapter to run. The six fields are bound in the insert's order,
 * with Dates converted through the DAO's converter, and the id is bound a seventh time for the
 * WHERE clause.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XCategory;

public class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final CategoryDaoImpl categoryDao;

    public CategoryUpdateAdapter(CategoryDaoImpl categoryDao, RoomDatabase database) {
        super(database);
        this.categoryDao = categoryDao;
    }

    @Override
    public String createQuery() {
        // The id is set to the same value the WHERE matches, so the key never changes; OR REPLACE
        // deletes any other row the new values would conflict with on a unique constraint.
        return "UPDATE OR REPLACE `category` SET `id` = ?,`name` = ?,`userId` = ?,`createdAt` = ?,`updatedAt` = ?,`objectId` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        XCategory value = (XCategory) item;
        stmt.bindLong(1, value.getId());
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
        // Position 7 feeds WHERE `id` = ?, so an id matching no row updates nothing and handle
        // returns 0.
        stmt.bindLong(7, value.getId());
    }
}
