package name.sydalia.read

import android.widget.TextView
import name.sydalia.read.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun mainScreenShowsUnreadSubtitleAndTheSeededIntroArticle() {
        TestSupport.openWithIntro()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitFor { activity.mAdapter.itemCount == 1 }

        assertEquals("待阅读", activity.supportActionBar!!.subtitle)
        val row = activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvList).getChildAt(0)
        assertEquals("什么是稍后阅读?", row.findViewById<TextView>(R.id.content_title).text.toString())
    }
}
