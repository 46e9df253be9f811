/*
 * Tests ArchivedListActivity, which lists categories in one RecyclerView and the selected
 * category's read items in another. open() writes categories and items to a fresh database off the
 * main thread and only then sets up the activity, so the first load sees them. close() tears the
 * activity down after each test. The helpers read adapter state, and they run the main looper
 * before looking up rows because row views exist only after layout.
 */
package name.sydalia.read.ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.content.AppDatabaseManager
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestSupport
import testing.TestSupport.offMain
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ArchiveScreenTest {

    /**
     * Lazy, so the activity is built on first access, which open() makes only after the database
     * is filled.
     */
    private val controller by lazy { Robolectric.buildActivity(ArchivedListActivity::class.java) }
    private val screen get() = controller.get()

    /** Stores each category (first = newest, listed first) with its read items, then opens the screen. */
    private fun open(vararg categories: Pair<String, List<String>>) {
        val repository = TestSupport.openWithIntro()
        offMain {
            categories.forEachIndexed { i, (name, items) ->
                val id = AppDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getCategoryDao()
                    .addCategory(XCategory(name = name, createdAt = Date(), updatedAt = Date(9_000L - i))).toInt()
                // read = 1 marks each item as read, and each item joins its category through the
                // id returned by the insert.
                for (item in items) repository.add(XContent(createdAt = Date(), name = item, site = "https://$item.example/p", read = 1, categoryId = id))
            }
        }
        controller.setup()
    }

    private fun selected() = screen.mCateAdapter.items.filter { it.isSelect }.map { it.name }
    private fun shown() = screen.mContentAdapter.items?.map { it.name }
    private fun empty() = screen.findViewById<View>(R.id.emptyPoint).visibility == View.VISIBLE
    /**
     * Idles the main looper first so pending layout has run and the child at index i exists.
     */
    private fun row(list: Int, i: Int) = shadowOf(Looper.getMainLooper()).idle().let { screen }.findViewById<RecyclerView>(list).getChildAt(i)
    private fun tapCategory(i: Int) = row(R.id.rvCategory, i).performClick()

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun firstCategoryIsSelectedAndATapSelectsOnlyTheTappedOne() {
        open("技术" to listOf("t"), "生活" to listOf("l"), "空" to emptyList())
        TestSupport.waitFor { shown() == listOf("t") }
        assertEquals(listOf("技术"), selected())
        // The first row, selected on open, carries this background color.
        assertEquals(0xFFD6DCF5.toInt(), (row(R.id.rvCategory, 0).background as ColorDrawable).color)
        assertEquals("t.example", row(R.id.rvContentList, 0).findViewById<TextView>(R.id.content_source).text.toString())

        tapCategory(1)
        TestSupport.waitFor { shown() == listOf("l") }
        assertEquals(listOf("生活"), selected())
        assertEquals(false, empty())
        // Tapping the selected category again deselects it, leaving none selected.
        tapCategory(1)
        assertEquals(emptyList<String>(), selected())

        tapCategory(2)
        TestSupport.waitFor { shown() == emptyList<String>() }
        assertEquals(listOf("空"), selected())
        // A category with no items shows the empty hint.
        assertEquals(true, empty())
    }

    @Test
    fun noCategoriesLoadsNothingAndSelectsNothing() {
        open()
        // With no categories there is nothing to wait for, so the test sleeps and idles 20 times
        // (about 400 ms) to let any background load finish before checking that nothing was
        // loaded.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(emptyList<XCategory>(), screen.mCateAdapter.items)
        assertEquals(emptyList<String>(), shown())
    }

    @Test
    fun tappingAnItemOpensItAndARemoveEventDropsIt() {
        open("技术" to listOf("t"))
        TestSupport.waitFor { shown() == listOf("t") }
        val item = screen.mContentAdapter.items[0]
        row(R.id.rvContentList, 0).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, started.component!!.className)
        // The tapped item is passed as the serializable extra blog and equals the item in the
        // adapter.
        assertEquals(item, started.getSerializableExtra("blog"))

        // Posting the item on removeContent drops it from the list with no idle needed, and the
        // emptied list shows the hint.
        LiveEventBus.get().with("removeContent", XContent::class.java).post(item)
        assertEquals(emptyList<String>(), shown())
        assertEquals(true, empty())
    }
}
