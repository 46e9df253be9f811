/*
 * Robolectric tests that drive the reading screen as a user would. Each test seeds a fresh
 * database with one intro article through TestSupport.openWithIntro. Most tests then open
 * MainActivity, tap that article's row, start ReadActivity with the intent the tap produced, and
 * work its menu, dialogs, category sheet and web page. start records every activity controller in
 * started, and tapIntro keeps the main screen in main, so close can tear them all down and tests
 * can check the main list after the reader finishes. Pool work is awaited with
 * TestSupport.waitFor, delayed posts are run with later, and database reads go through offMain.
 */
package name.sydalia.read.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.customtabs.CustomTabsHelper
import app.content.ContentRepository2
import app.content.DatabaseHolder
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.tab.WebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.TestSupport
import testing.TestSupport.offMain
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReaderScreenTest {

    /**
     * The seeded intro article's address: the reader is expected to load it, show its host as
     * subtitle, open it in a browser and share it.
     */
    private val site = "https://help.example/issues/91"
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by start, so close can take each one through pause, stop and destroy
     * once the test ends.
     */
    private val started = ArrayList<ActivityController<*>>()
    /**
     * Set only by tapIntro; tests that check the main list after the reader finishes must have
     * opened the reader through tapIntro.
     */
    private lateinit var main: MainActivity

    @After
    fun close() {
        // setup left each activity resumed, so the lifecycle is unwound in the order Android would
        // use.
        started.forEach { it.pause().stop().destroy() }
        // A static that the custom tab test sets to "com.browser"; clearing it keeps later tests
        // from reusing that cached browser.
        CustomTabsHelper.packageNameToUse = null
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks due by then, for work posted
     * with a delay.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup takes the activity through create, start and resume, so its views and menu exist when
     * the test touches them.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started.add(it) }.get()

    /** Taps the intro article's row in the main list; returns the intent the tap started. */
    private fun tapIntro(): Intent {
        // Waiting for exactly one row relies on openWithIntro having stored the intro before the
        // main screen's first query.
        main = start(MainActivity::class.java)
        TestSupport.waitFor { main.mAdapter.itemCount == 1 }
        main.findViewById<RecyclerView>(R.id.rvList).getChildAt(0).performClick()
        // The shadow records started activities instead of launching them; nextStartedActivity
        // takes the tap's intent from that record.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Idling runs what the reader posted during setup, so its title, menu and page are in place
     * before the test asserts.
     */
    private fun openReader(intent: Intent): ReadActivity =
        start(ReadActivity::class.java, intent).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Calls the handler directly with the reader's own menu item, as a tap on that item would.
     */
    private fun ReadActivity.select(id: Int) = onOptionsItemSelected(menu.findItem(id))

    /**
     * Reads every stored article off the main thread; the !! makes a null result fail the test.
     */
    private fun stored() = offMain { ContentRepository2.getInstance(context).searchContents("all")!! }

    private fun categoryDao() = DatabaseHolder.getInstance(context).categoryDao

    /** Taps the open category sheet's row named [name] once the list holds it. */
    private fun ReadActivity.tapCategory(name: String) {
        // The sheet fills its list asynchronously, so the test waits until the named row is
        // present.
        TestSupport.waitFor { mCateAdapter.items.any { it.name == name } }
        val row = mCateAdapter.items.indexOfFirst { it.name == name }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails the test there instead of clicking nothing.
        categoryList!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingARowOpensTheReaderOnTheSite() {
        TestSupport.openWithIntro()
        val intent = tapIntro()
        assertEquals(ReadActivity::class.java.name, intent.component!!.className)
        val reader = openReader(intent)
        assertEquals("什么是稍后阅读?", reader.supportActionBar!!.title)
        assertEquals("help.example", reader.supportActionBar!!.subtitle)
        // The page is expected as the first child of the webview container rather than the
        // container itself.
        val page = reader.findViewById<ViewGroup>(R.id.webview).getChildAt(0) as android.webkit.WebView
        assertEquals(site, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun categorySheetTogglesOneCategoryAndConfirmMarksReadIntoIt() {
        TestSupport.openWithIntro()
        // Both categories are stored before the reader opens, so the sheet lists them with the add
        // row.
        offMain { listOf("A", "B").forEach { categoryDao().addCategory(XCategory(name = it, createdAt = Date())) } }
        val reader = openReader(tapIntro())
        // For an unread article the category action is shown and mark-unread is hidden; the last
        // test expects the opposite for a read one.
        assertTrue(reader.menu.findItem(R.id.menu_category).isVisible)
        assertFalse(reader.menu.findItem(R.id.menu_mark_unread).isVisible)

        reader.select(R.id.menu_category)
        reader.tapCategory("A")
        // Sorted because only the set of rows is checked, not their order; the third row is the
        // sheet's add entry.
        assertEquals(listOf("A", "B", "添加新分类"), reader.mCateAdapter.items.map { it.name }.sorted())
        val a = reader.mCateAdapter.items.first { it.name == "A" }
        assertTrue(a.isSelect && reader.confirmButton!!.isEnabled)
        // The content's category follows the selection at once, before confirm is pressed.
        assertEquals(a.id, reader.getContent().categoryId)
        reader.tapCategory("B")
        assertFalse(a.isSelect)
        reader.tapCategory("B")
        assertFalse(reader.confirmButton!!.isEnabled)
        // With nothing selected the content's category falls back to -1.
        assertEquals(-1, reader.getContent().categoryId)

        reader.tapCategory("A")
        reader.confirmButton!!.performClick()
        TestSupport.waitFor { reader.isFinishing }
        assertEquals("已标记已读到 A", ShadowToast.getTextOfLatestToast())
        // Half a second of clock lets the main screen's delayed update run; the read article is
        // then gone from its list.
        later(500)
        assertEquals(0, main.mAdapter.itemCount)
        val saved = stored().single()
        // read is 1 for a read article and 0 for an unread one, as the last test checks after
        // mark-unread.
        assertEquals(1, saved.read)
        assertEquals(a.id, saved.categoryId)
    }

    @Test
    fun customTabGoesToASupportingBrowserAndItsShareButtonSharesTheUrl() {
        TestSupport.openWithIntro()
        // commit writes synchronously, so the preference is in place before the row is tapped.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.app_custom_tab_key), true).commit()
        val fallback = tapIntro()
        assertEquals(WebviewActivity::class.java.name, fallback.component!!.className)
        assertEquals(site, fallback.getStringExtra("extra.url"))

        val pm = shadowOf(context.packageManager)
        val browser = ComponentName("com.browser", "com.browser.Main")
        // The browser is registered as an http VIEW handler, and its tabs service under the same
        // package with the custom tabs service action.
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val tabs = ComponentName("com.browser", "com.browser.Tabs")
        pm.addServiceIfNotPresent(tabs)
        pm.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        // The same row is tapped again on the existing main screen, so the lookup sees the newly
        // registered packages.
        main.findViewById<RecyclerView>(R.id.rvList).getChildAt(0).performClick()
        val tab = shadowOf(main).nextStartedActivity
        assertEquals("com.browser", tab.`package`)
        assertEquals(site, tab.dataString)
        assertEquals("com.browser", CustomTabsHelper.packageNameToUse)

        val share = tab.getBundleExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE")!!
            .getParcelable<PendingIntent>("android.support.customtabs.customaction.PENDING_INTENT")!!
        // Sending with the page url as data does what the browser does when its action button is
        // pressed; the resulting chooser starts from the application context.
        share.send(context, 0, Intent().setData(Uri.parse(site)))
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(context).nextStartedActivity
        // The chooser wraps the share intent, which carries the url as its text.
        assertEquals(site, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun addCategoryRowStoresANamedCategoryAndSelectsItButRejectsAnEmptyName() {
        TestSupport.openWithIntro()
        val reader = openReader(tapIntro())
        reader.select(R.id.menu_category)
        fun add(name: String) {
            reader.tapCategory("添加新分类")
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.input)!!.setText(name)
            // Runs tasks the dialog posted with a delay of up to 300 ms before the button is
            // pressed.
            later(300)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        add("")
        assertTrue(shadowOf(context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        assertEquals(context.getString(R.string.category_name_empty), ShadowToast.getTextOfLatestToast())
        add("Tech")
        // Storing runs on the pool, so the test waits for the new row to reach the top of the
        // list.
        TestSupport.waitFor { reader.mCateAdapter.items.first().name == "Tech" }
        val added = reader.mCateAdapter.items.first()
        assertTrue(added.isSelect && reader.confirmButton!!.isEnabled)
        // The fresh database holds no other category, so the stored list must be exactly the added
        // one.
        assertEquals(listOf(added), offMain { categoryDao().getAll() })
    }

    @Test
    fun deleteDialogDeletesOnlyThroughItsDeleteButton() {
        TestSupport.openWithIntro()
        val reader = openReader(tapIntro())
        fun press(which: Int) {
            reader.select(R.id.menu_delete)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(which).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        press(DialogInterface.BUTTON_NEUTRAL)
        // The neutral button left the article in the store.
        assertEquals(1, stored().size)
        press(DialogInterface.BUTTON_POSITIVE)
        TestSupport.waitFor { reader.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())
        later(500)
        assertEquals(0, main.mAdapter.itemCount)
    }

    @Test
    fun readItemReloadsOnPullShowsPageLoadOpensBrowserAndMarksUnread() {
        val repository = TestSupport.openWithIntro()
        // apply changes read on the loaded object, and save writes that change back.
        val item = stored().single().apply { read = 1 }
        offMain { repository.save(item) }
        val reader = openReader(Intent(context, ReadActivity::class.java).putExtra("blog", item))
        assertFalse(reader.menu.findItem(R.id.menu_category).isVisible)
        assertTrue(reader.menu.findItem(R.id.menu_mark_unread).isVisible)

        val inner = reader.findViewById<ViewGroup>(R.id.webview).getChildAt(0) as android.webkit.WebView
        val page = shadowOf(inner)
        val swipe = reader.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, page.reloadInvocations)
        // While the reload is in flight the check action is disabled.
        assertFalse(reader.menu.findItem(R.id.actionCheck).isEnabled)
        page.webViewClient.onPageStarted(inner, site, null)
        page.webViewClient.onPageFinished(inner, site)
        // The page load finishing re-enables the check action, but the spinner stays until delayed
        // work hides it within the next 400 ms.
        assertTrue(reader.menu.findItem(R.id.actionCheck).isEnabled && swipe.isRefreshing)
        later(400)
        assertFalse(swipe.isRefreshing)

        reader.select(R.id.menu_open_in_browser)
        val view = shadowOf(reader).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(site, view.dataString)
        reader.select(R.id.menu_mark_unread)
        TestSupport.waitFor { reader.isFinishing }
        assertEquals(0, stored().single().read)
    }
}
