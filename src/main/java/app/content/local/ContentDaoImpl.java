/*
 * Stores, lists and filters rows of the content table through Room's low-level query and adapter
 * classes. The three read methods each acquire a pooled query, bind at most one argument, walk the
 * cursor and build one XContent per row. Each turns the stored long timestamps into Dates with the
 * shared converter and the stored isConsume integer back into a boolean, and orders rows newest
 * update first. Writes go through three adapters created in the constructor; they read this
 * object's converter, so the millisecond form written matches the form read back.
 */
package app.content.local;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.content.date.DateMillisConverter;
import name.sydalia.read.bean.XContent;

public class ContentDaoImpl implements ContentLocalSource{
    /**
     * Every read method queries this database, and each adapter is built on it as well.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insertContent call.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Built once and reused by every deleteContent call.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Built once and reused by every updateContent call.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * The adapters reach this field through their contentDao reference, so writes and reads
     * convert Dates the same way.
     */
    public final DateMillisConverter converter = new DateMillisConverter();

    public ContentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ContentInsertionAdapter(this,database);
        this.deletionAdapter = new ContentDeletionAdapter(this,database);
        this.updateAdapter = new ContentUpdateAdapter(this,database);
    }

    @Override
    public List<XContent> getAll() {
        // Descending numeric order of the millisecond column lists the most recently updated rows
        // first; rows with equal updatedAt come back in no guaranteed order.
        final String sql = "select * from content order by updatedAt desc";
        // No bound arguments; the pooled query is handed back by release() in the finally block
        // and must not be used after that.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor cursor = database.query(statement);
        try {
            // Indexes are looked up by name, so the mapping holds whatever column order select *
            // returns; a missing column throws IllegalArgumentException, and the finally block
            // still closes the cursor.
            final int cursorColumnId = cursor.getColumnIndexOrThrow("id");
            final int cursorColumnObjectId = cursor.getColumnIndexOrThrow("objectId");
            final int cursorColumnCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int cursorColumnUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int cursorColumnIsConsume = cursor.getColumnIndexOrThrow("isConsume");
            final int cursorColumnCategoryId = cursor.getColumnIndexOrThrow("categoryId");
            final int cursorColumnName = cursor.getColumnIndexOrThrow("name");
            final int cursorColumnSite = cursor.getColumnIndexOrThrow("site");
            final int cursorColumnRead = cursor.getColumnIndexOrThrow("read");
            final int cursorColumnUserId = cursor.getColumnIndexOrThrow("userId");

            // Presized to the row count so the list does not grow while filling; an empty table
            // gives an empty list, not null.
            final List<XContent> result = new ArrayList<XContent>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(cursorColumnId);
                final String objectId = cursor.getString(cursorColumnObjectId);

                final Date createdAt;
                final long _tmp = cursor.getLong(cursorColumnCreatedAt);
                // The same converter turned the Date into this long on write, so the round trip
                // uses one rule.
                createdAt = this.converter.toDate(_tmp);

                final Date updatedAt;
                final long _tmp_1 = cursor.getLong(cursorColumnUpdatedAt);
                updatedAt = this.converter.toDate(_tmp_1);

                final boolean isConsume;
                final int _tmp_2 = cursor.getInt(cursorColumnIsConsume);
                // The adapters write 1 or 0; any nonzero value reads as true, so a row holding 2
                // would still map to isConsume true.
                isConsume = _tmp_2 != 0;
                final int categoryId;
                categoryId = cursor.getInt(cursorColumnCategoryId);
                final String name;
                name = cursor.getString(cursorColumnName);
                final String site;
                site = cursor.getString(cursorColumnSite);
                final int read;
                read = cursor.getInt(cursorColumnRead);
                final String userId;
                userId = cursor.getString(cursorColumnUserId);
                final XContent _item;
                // Argument order follows the XContent constructor, which matches the column order
                // of the insert query.
                _item = new XContent(id, objectId, createdAt, updatedAt, isConsume, categoryId, name, site, read,userId);
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, and finally runs both even when
            // mapping throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<XContent> getByRead(int isRead) {
        // Matches read exactly, so isRead 0 returns only rows whose read column holds 0; a NULL
        // read never matches.
        final String sql = "select * from content where read = ? order by updatedAt desc";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // bind the first argument as a long value
        statement.bindLong(1, isRead);
        final Cursor cursor = database.query(statement);
        try {
            final int cursorColumnId = cursor.getColumnIndexOrThrow("id");
            final int cursorColumnObjectId = cursor.getColumnIndexOrThrow("objectId");
            final int cursorColumnCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int cursorColumnUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int cursorColumnIsConsume = cursor.getColumnIndexOrThrow("isConsume");
            final int cursorColumnCategoryId = cursor.getColumnIndexOrThrow("categoryId");
            final int cursorColumnName = cursor.getColumnIndexOrThrow("name");
            final int cursorColumnSite = cursor.getColumnIndexOrThrow("site");
            final int cursorColumnRead = cursor.getColumnIndexOrThrow("read");
            final int cursorColumnUserId = cursor.getColumnIndexOrThrow("userId");

            // This mapping repeats getAll's, so a column added to the table needs the same change
            // in all three read methods.
            final List<XContent> result = new ArrayList<XContent>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(cursorColumnId);
                final String objectId = cursor.getString(cursorColumnObjectId);

                final Date createdAt;
                final long _tmp = cursor.getLong(cursorColumnCreatedAt);
                createdAt = this.converter.toDate(_tmp);

                final Date updatedAt;
                final long _tmp_1 = cursor.getLong(cursorColumnUpdatedAt);
                updatedAt = this.converter.toDate(_tmp_1);

                final boolean isConsume;
                final int _tmp_2 = cursor.getInt(cursorColumnIsConsume);
                isConsume = _tmp_2 != 0;
                final int categoryId;
                categoryId = cursor.getInt(cursorColumnCategoryId);
                final String name;
                name = cursor.getString(cursorColumnName);
                final String site;
                site = cursor.getString(cursorColumnSite);
                final int read;
                read = cursor.getInt(cursorColumnRead);
                final String userId;
                userId = cursor.getString(cursorColumnUserId);
                final XContent _item;
                _item = new XContent(id, objectId, createdAt, updatedAt, isConsume, categoryId, name, site, read,userId);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<XContent> getByCategoryId(int categoryId) {
        // Returns only rows whose categoryId equals the argument, newest update first; an id with
        // no rows gives an empty list.
        final String sql = "select * from content where categoryId = ? order by updatedAt desc";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // bind the first argument as a long value
        statement.bindLong(1, categoryId);
        final Cursor cursor = database.query(statement);
        try {
            final int cursorColumnId = cursor.getColumnIndexOrThrow("id");
            final int cursorColumnObjectId = cursor.getColumnIndexOrThrow("objectId");
            final int cursorColumnCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int cursorColumnUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int cursorColumnIsConsume = cursor.getColumnIndexOrThrow("isConsume");
            final int cursorColumnCategoryId = cursor.getColumnIndexOrThrow("categoryId");
            final int cursorColumnName = cursor.getColumnIndexOrThrow("name");
            final int cursorColumnSite = cursor.getColumnIndexOrThrow("site");
            final int cursorColumnRead = cursor.getColumnIndexOrThrow("read");
            final int cursorColumnUserId = cursor.getColumnIndexOrThrow("userId");

            final List<XContent> result = new ArrayList<XContent>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(cursorColumnId);
                final String objectId = cursor.getString(cursorColumnObjectId);

                final Date createdAt;
                final long _tmp = cursor.getLong(cursorColumnCreatedAt);
                createdAt = this.converter.toDate(_tmp);

                final Date updatedAt;
                final long _tmp_1 = cursor.getLong(cursorColumnUpdatedAt);
                updatedAt = this.converter.toDate(_tmp_1);

                final boolean isConsume;
                final int _tmp_2 = cursor.getInt(cursorColumnIsConsume);
                isConsume = _tmp_2 != 0;
                // Named categoryIds because a local cannot reuse the parameter name categoryId;
                // its value equals the parameter for every row this query returns.
                final int categoryIds;
                categoryIds = cursor.getInt(cursorColumnCategoryId);
                final String name;
                name = cursor.getString(cursorColumnName);
                final String site;
                site = cursor.getString(cursorColumnSite);
                final int read;
                read = cursor.getInt(cursorColumnRead);
                final String userId;
                userId = cursor.getString(cursorColumnUserId);
                final XContent _item;
                _item = new XContent(id, objectId, createdAt, updatedAt, isConsume, categoryIds, name, site, read,userId);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long insertContent(XContent content) {
        // Returns the row id SQLite used; an id of 0 makes the database pick a new one through
        // nullif in the insert query.
        return insertionAdapter.insertAndReturnId(content);
    }

    @Override
    public int deleteContent(XContent content) {
        // Returns the number of rows deleted: 1 when a row with the content's id exists, 0
        // otherwise.
        return deletionAdapter.handle(content);
    }

    @Override
    public int updateContent(XContent content) {
        // Returns the number of rows changed, 0 when no row has the content's id; the row is
        // matched only by id.
        return updateAdapter.handle(content);
    }

}
