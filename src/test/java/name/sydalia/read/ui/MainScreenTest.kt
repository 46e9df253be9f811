/*
 * Tests MainActivity's list of saved items against a seeded database. It covers which rows each
 * read filter shows, how a pull reloads from the local store or from a remote host, the hints
 * shown for an empty or failed load, and how addContent and removeContent events change the list.
 * open() waits for the first load to settle, and close() tears the activity down after each test.
 * Database work runs off the main thread through TestSupport.offMain.
 */
package name.sydalia.read.ui

import android.os.Looper
import android.preference.PreferenceManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.category.ui.SourceType
import app.content.ContentRepository2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sun.net.httpserver.HttpServer
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSupport
import testing.TestSupport.offMain
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java) }
    private val main get() = controller.get()
    private val intro = "什么是稍后阅读?"

    /** Opens the screen once its first load has shown and the spinner's delayed stop has run. */
    private fun open() {
        controller.setup()
        // The first load ends either with rows or with a visible hint, and either one counts as
        // loaded.
        TestSupport.waitFor { hint() != "" || main.mAdapter.itemCount > 0 }
        idle(700)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun names() = main.mAdapter.items.map { it.name }
    /**
     * A hidden hint reads as the empty string, so an empty result means no hint is showing.
     */
    private fun hint() = main.findViewById<TextView>(R.id.tvPoint).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    /**
     * age moves createdAt into the past; for example, 7_200_000 ms is two hours and shows as 2
     * hours ago.
     */
    private fun item(name: String, read: Int = 0, age: Long = 0) =
        XContent(createdAt = Date(System.currentTimeMillis() - age), name = name, site = "https://blog.example.org/$name", read = read)

    /** A fresh database whose seed broadcast ("addContent", posted right after the insert) has gone by. */
    private fun seeded() = TestSupport.openWithIntro()

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun opensOnUnreadRowsStopsTheSpinnerAndStartsTheClipboardWatcher() {
        val repository = seeded()
        // Under the default unread view, a is listed before the intro and r is left out because it
        // is read.
        offMain { repository.add(item("a", age = 7_200_000)); repository.add(item("r", read = 1)) }
        open()

        assertEquals("待阅读", main.supportActionBar!!.subtitle)
        assertEquals(listOf("a", intro), names())
        val row = main.findViewById<RecyclerView>(R.id.rvList).getChildAt(0)
        assertEquals("blog.example.org", row.findViewById<TextView>(R.id.content_source).text.toString())
        assertEquals("2 hours ago", row.findViewById<TextView>(R.id.tv_time).text.toString())
        assertFalse(main.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing)
        // Opening the screen also starts ListenerClipboardService.
        assertEquals(ListenerClipboardService::class.java.name, shadowOf(main).nextStartedService.component!!.className)
    }

    @Test
    fun menuFiltersReloadTheListAndItemsOpenScreens() {
        val repository = seeded()
        offMain { repository.add(item("r", read = 1)) }
        open()
        // Each filter reloads the list. The read filter shows only r, the all filter shows r and
        // the intro, the unread filter shows only the intro, and the subtitle follows each filter.
        for ((id, subtitle, shown) in listOf(Triple(R.id.filter_read, "已阅读", listOf("r")),
                Triple(R.id.filter_all, "全部", listOf("r", intro)), Triple(R.id.filter_unread, "待阅读", listOf(intro)))) {
            shadowOf(main).clickMenuItem(id)
            TestSupport.waitFor { names() == shown }
            assertEquals(subtitle, main.supportActionBar!!.subtitle)
        }
        // Each menu entry starts its own screen, and nextStartedActivity takes the started intents
        // in order, one per call.
        for ((id, screen) in listOf(R.id.menu_setting to SettingActivity::class.java,
                R.id.menu_backup to BackupActivity::class.java, R.id.menu_archived to ArchivedListActivity::class.java)) {
            shadowOf(main).clickMenuItem(id)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /** What the layout does at the end of a pull: calls the listener the screen registered. */
    private fun pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(main.findViewById(R.id.swipeLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun pullReloadsTheListAndEmptyOrFailedLoadsShowHints() {
        val repository = seeded()
        // Removing the only stored row, the intro, leaves nothing to load, so the empty hint
        // shows.
        offMain { repository.delete(repository.searchContents("all")!!.single()) }
        open()
        assertEquals("还没有待阅读", hint())

        offMain { repository.add(item("new")) }
        // The pull reloads from the local store, so the new row appears and the hint goes away.
        pull()
        TestSupport.waitFor { names() == listOf("new") && hint() == "" }

        // A server that answers 404 to everything: the remote list comes back null.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        // The api_host preference points remote loads at the local server's port. After
        // getInstance is called with SourceType.REMOTE and true, the next pull gets the server's
        // 404 and ends in the failed-load hint.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("api_host", "127.0.0.1:${server.address.port}").commit()
        ContentRepository2.getInstance(main, SourceType.REMOTE, true)
        pull()
        TestSupport.waitFor { hint() == "获取数据异常" }
        server.stop(0)
    }

    @Test
    fun removeEventDropsTheRowAndShowsTheEmptyHint() {
        // The single stored row is the seeded intro, read back so the posted event carries the
        // stored object.
        val stored = seeded().let { offMain { it.searchContents("all")!!.single() } }
        open()
        LiveEventBus.get().with("removeContent", XContent::class.java).post(stored)
        // 500 ms of main-looper time lets any work posted by the event run before the list is
        // checked.
        idle(500)
        assertEquals(emptyList<String>(), names())
        assertEquals("还没有待阅读", hint())
    }

    @Test
    fun addEventForARowTheListAlreadyShowsAddsNoSecond() {
        val stored = seeded().let { offMain { it.searchContents("all")!!.single() } }
        open()
        // Posting a row the list already shows must still leave exactly one intro row.
        LiveEventBus.get().with("addContent", XContent::class.java).post(stored)
        idle(500)
        assertEquals(listOf(intro), names())
    }
}
