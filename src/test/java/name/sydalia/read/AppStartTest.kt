/*
 * Starts MainActivity on a freshly created database and checks the first screen once the list's
 * load has finished: it should show the unread subtitle and exactly one row, the seeded intro
 * article.
 */
package name.sydalia.read

import android.support.v4.widget.SwipeRefreshLayout
import android.widget.TextView
import name.sydalia.read.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun newInstallShowsUnreadSubtitleAndTheSeededIntroArticle() {
        // A new install: no database yet, and no singletons left by an earlier test.
        TestSupport.freshDatabase()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val spinner = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // The load is asynchronous, so the test waits until the adapter has items and the refresh
        // spinner has stopped before reading any views.
        TestSupport.waitFor(step = Duration.ofMillis(100)) { activity.mAdapter.itemCount > 0 && !spinner.isRefreshing }

        assertEquals("待阅读", activity.supportActionBar!!.subtitle)
        val list = activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvList)
        assertEquals(1, list.childCount)
        assertEquals("什么是稍后阅读?", list.getChildAt(0).findViewById<TextView>(R.id.content_title).text.toString())
    }
}
