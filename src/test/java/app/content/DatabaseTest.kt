/*
 * Robolectric tests of the local database through the repository, the content DAO and the category
 * store. They cover seeding the intro article on creation and broadcasting it on LiveEventBus,
 * filtering and newest-first ordering, the repository's result codes and messages, migration of a
 * version-one file, and rejection of an unexpected schema. Database calls are made inside
 * TestSupport.offMain.
 */
package app.content

import android.arch.lifecycle.Observer
import android.database.sqlite.SQLiteDatabase
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestSupport
import testing.TestSupport.offMain
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * createdAt and updatedAt both take updated, so that one number sets the ordering. By default
     * the item is unread and has categoryId -1, the same value a migrated version-one row gets.
     */
    private fun content(name: String, updated: Long, read: Int = 0, categoryId: Int = -1) =
        XContent(createdAt = Date(updated), updatedAt = Date(updated), name = name, site = "https://$name.example/", read = read, categoryId = categoryId)

    @Test
    fun creationSeedsTheIntroArticleAndBroadcastsItWithItsRowId() {
        // The observer is registered before the database exists, so the broadcast sent while the
        // database is created is not missed. A resumed owner is needed because LiveData delivers
        // only to active owners.
        val owner = TestSupport.ResumedOwner()
        val received = ArrayList<XContent>()
        LiveEventBus.get().with("addContent", XContent::class.java).observe(owner, Observer { received.add(it!!) })

        val repository = TestSupport.freshDatabase()
        // The first query opens the database, which creates it and seeds the intro article. The
        // broadcast may arrive later, so the test waits for it.
        offMain { repository.searchContents("all") }
        TestSupport.waitFor { received.isNotEmpty() }

        val stored = offMain { repository.searchContents("unread")!!.single() }
        assertEquals("什么是稍后阅读?", stored.name)
        assertTrue(stored.id > 0)
        // The broadcast copy carries the same positive row id as the stored row.
        assertEquals(stored.id, received.single().id)
    }

    @Test
    fun contentQueriesFilterByReadAndCategoryNewestFirst() {
        val repository = TestSupport.openWithIntro()
        val dao = AppDatabaseManager.getInstance(context).getContentDao()
        offMain {
        // Worked case: with the intro article there are 4 rows. 'new' (3_000_000_000_000 ms) sorts
        // ahead of 'old' (1_000 ms). Only the intro and 'other' are unread, which gives 2, and no
        // row is archived.
        dao.insertContent(content("old", 1_000, read = 1, categoryId = 7))
        dao.insertContent(content("new", 3_000_000_000_000, read = 1, categoryId = 7))
        dao.insertContent(content("other", 2_000, categoryId = 8))

        assertEquals(listOf("new", "old"), dao.getByRead(1).map { it.name })
        assertEquals(listOf("new", "old"), repository.listByCategory(XCategory(7, createdAt = Date()))!!.map { it.name })
        assertEquals("new", dao.getAll().first().name)
        assertEquals(4, repository.searchContents("all")!!.size)
        assertEquals(2, repository.searchContents("unread")!!.size)
        assertTrue(repository.searchContents("archived")!!.isEmpty())
        }
    }

    @Test
    fun repositoryResultsReportSuccessAndFailure() {
        val repository = TestSupport.openWithIntro()
        offMain {
        val added = repository.add(content("saved", 5_000))!!
        // Success is code 600 with the inserted row in data; the failures below are code -1.
        assertEquals(600, added.code)
        assertEquals("添加成功", added.msg)
        val item = added.data!!
        assertTrue(item.id > 0)

        item.read = 1
        assertEquals("更新成功", repository.save(item)!!.msg)
        assertEquals(listOf("saved"), repository.searchContents("read")!!.map { it.name })
        assertEquals("删除成功", repository.delete(item)!!.msg)
        assertTrue(repository.searchContents("read")!!.isEmpty())

        // Id 9999 was never inserted, so update and delete touch no row and both report failure.
        val unknown = content("ghost", 1).copy(id = 9999)
        val failedSave = repository.save(unknown)!!
        assertEquals(-1, failedSave.code)
        assertEquals("更新失败", failedSave.msg)
        assertEquals("删除失败", repository.delete(unknown)!!.msg)
        }
    }

    @Test
    fun categoryStoreAddsAndListsNewestFirst() {
        TestSupport.openWithIntro()
        val store = AppDatabaseManager.getInstance(context).getCategoryDao()
        offMain {
        // The ids come from the store, not from the 0 passed in. The second category's later
        // createdAt puts it first in getAll.
        val first = store.addCategory(XCategory(0, "技术", createdAt = Date(1_000), updatedAt = Date(1_000)))
        val second = store.addCategory(XCategory(0, "生活", createdAt = Date(2_000), updatedAt = Date(2_000)))

        assertTrue(second > first)
        assertEquals(listOf("生活" to second.toInt(), "技术" to first.toInt()), store.getAll().map { it.name to it.id })
        }
    }

    /** Writes a database at [version] holding the content table of that time and one row. */
    private fun writeOldDatabase(version: Int, contentColumns: String) {
        // The test relies on the app opening this same file name, so the repository finds the old
        // database.
        val file = context.getDatabasePath("XRead.db")
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        db.execSQL("CREATE TABLE `content` ($contentColumns)")
        db.execSQL("INSERT INTO content (objectId, createdAt, updatedAt, isConsume, name, site, read, userId) VALUES ('', 1, 1, 0, 'kept', 'https://kept.example/', 0, '')")
        // Sets SQLite's user_version, which the open helper compares with 3 to choose the upgrade
        // path.
        db.version = version
        db.close()
    }

    private val versionOneColumns = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT NOT NULL, " +
            "`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isConsume` INTEGER NOT NULL, " +
            "`name` TEXT NOT NULL, `site` TEXT NOT NULL, `read` INTEGER NOT NULL, `userId` TEXT NOT NULL"

    @Test
    fun versionOneDatabaseMigratesKeepingItsRows() {
        // After migration the single old row remains and gains categoryId -1, while the category
        // table is empty.
        writeOldDatabase(1, versionOneColumns)
        val repository = TestSupport.freshDatabase()
        offMain {
        val rows = repository.searchContents("all")!!
        assertEquals(listOf("kept"), rows.map { it.name })
        assertEquals(-1, rows.single().categoryId)
        assertTrue(AppDatabaseManager.getInstance(context).getCategoryDao().getAll().isEmpty())
        }
    }

    @Test
    fun validationRejectsAnUnexpectedSchema() {
        // A version-two file whose userId column allows null fails the schema check on first open,
        // which surfaces as an IllegalStateException naming the content table.
        writeOldDatabase(2, versionOneColumns.replace("`userId` TEXT NOT NULL", "`userId` TEXT"))
        val repository = TestSupport.freshDatabase()
        try {
            offMain { repository.searchContents("all") }
            fail("a content table with a nullable userId must not pass validation")
        } catch (expected: IllegalStateException) {
            assertTrue(expected.message!!.contains("Migration didn't properly handle content"))
        }
    }
}
