/*
 * Robolectric test of the main list's adapter as MainActivity uses it. The test adds an article on
 * top, checks its title and host rows, and follows a click to the intro's reader intent. It swaps
 * in a listener to capture a long click's position, then removes the added article. A copy with
 * another id is not removed, while one with the same id and another name is, so removal matches on
 * id rather than name.
 */
package ui.delegate

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import java.time.Duration
import java.util.Date
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSupport

/** The main list's DelegateAdapter (MainContentDelegate) with the rows MainActivity shows. */
@RunWith(RobolectricTestRunner::class)
class DelegateAdapterTest {

    @Test
    fun rowsAreInflatedAndBoundAddedOnTopRemovedByEqualsAndClicksGiveTheirPosition() {
        TestSupport.openWithIntro()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val adapter = activity.mAdapter
        TestSupport.waitFor { adapter.itemCount == 1 }
        val intro = adapter.items[0]
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // Reads the text of one view in a laid-out row; row is the child index in the list.
        fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).text.toString()

        val added = XContent(id = 99, createdAt = Date(), name = "Added", site = "http://127.0.0.1/a")
        adapter.addData(added)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the next frames lay the rows out
        assertEquals(listOf("Added", intro.name), listOf(text(0, R.id.content_title), text(1, R.id.content_title)))
        assertEquals("127.0.0.1", text(0, R.id.content_source))

        // a click reaches the app's listener with the row's position: the intro opens
        list.getChildAt(1).performClick()
        assertEquals(intro, shadowOf(activity).nextStartedActivity.getSerializableExtra("blog"))
        val longClicks = mutableListOf<Int>()
        // Replacing the listener routes later clicks here; clicks are ignored and long clicks
        // record their position and report them handled.
        adapter.itemClickListener = object : OnItemClickListener() {
            override fun onItemClick(p0: View, p1: RecyclerView.ViewHolder, p2: Int) {}
            override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, n: Int): Boolean {
                longClicks += n
                return true
            }
        }
        list.getChildAt(1).performLongClick()
        // The intro, second after the added row, reports position 1.
        assertEquals(listOf(1), longClicks)

        // Same content but id 98 instead of 99 leaves both rows in place.
        adapter.removeData(added.copy(id = 98))
        assertEquals(2, adapter.itemCount)
        // Id 99 with a changed name removes the added row and leaves only the intro.
        adapter.removeData(added.copy(name = "renamed"))
        assertEquals(listOf(intro), adapter.items)
        controller.pause().stop().destroy()
    }
}
