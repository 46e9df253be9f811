/*
 * Stores and lists categories in the category table through Room's low-level query and adapter
 * classes. getAll runs a raw select and maps each cursor row to an XCategory, turning the stored
 * long timestamps into Dates with the shared converter. addCategory hands the entity to the
 * insertion adapter built in the constructor. That adapter reaches this converter through its
 * reference to this object, so writes and reads use the same millisecond form.
 */
package app.content.local;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.content.date.DateMillisConverter;
import name.sydalia.read.bean.XCategory;

public class CategoryDaoImpl implements LocalEntryStore {

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final DateMillisConverter converter = new DateMillisConverter();

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new CategoryInsertionAdapter(this,database);
        new CategoryDeletionAdapter(this,database);
        new CategoryUpdateAdapter(this,database);
    }

    @Override
    public List<XCategory> getAll() {
        // Timestamps are stored as millisecond longs, so descending order puts the most recently
        // updated category first.
        final String sql = "select * from category order by updatedAt desc";
        // The query comes from Room's pool with no arguments, and the finally block must release
        // it after the cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor cursor = database.query(statement);
        try {
            // Column positions are looked up once before the loop; a missing column throws here,
            // and the finally block still closes the cursor.
            final int cursorColumnId = cursor.getColumnIndexOrThrow("id");
            final int cursorColumnName = cursor.getColumnIndexOrThrow("name");
            final int cursorColumnUserId = cursor.getColumnIndexOrThrow("userId");
            final int cursorColumnCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int cursorColumnUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int cursorColumnObjectId = cursor.getColumnIndexOrThrow("objectId");

            final List<XCategory> result = new ArrayList<XCategory>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursorColumnId);
                String name = cursor.getString(cursorColumnName);
                String userId = cursor.getString(cursorColumnUserId);

                final Date createdAt;
                final long _tmp = cursor.getLong(cursorColumnCreatedAt);
                createdAt = this.converter.toDate(_tmp);

                final Date updatedAt;
                final long _tmp_1 = cursor.getLong(cursorColumnUpdatedAt);
                updatedAt = this.converter.toDate(_tmp_1);

                String objectId = cursor.getString(cursorColumnObjectId);

                final XCategory _item;
                _item = new XCategory(id, name, userId, createdAt, updatedAt, objectId);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long addCategory(XCategory category) {
        // Returns the SQLite row id of the inserted or replaced row; an id of 0 makes the database
        // assign a new one.
        return insertionAdapter.insertAndReturnId(category);
    }
}
