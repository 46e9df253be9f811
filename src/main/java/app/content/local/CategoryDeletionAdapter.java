/*
 * Deletes one category row chosen by its id, for Room's deletion adapter to run; only the id is
 * bound, so the other fields of the passed XCategory do not affect which row goes.
 */
package app.content.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import name.sydalia.read.bean.XCategory;

public class CategoryDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public CategoryDeletionAdapter(CategoryDaoImpl categoryDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `category` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        stmt.bindLong(1, ((XCategory) item).getId());
    }
}
