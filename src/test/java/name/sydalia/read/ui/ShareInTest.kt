/*
 * Robolectric tests of AppendActivity, the screen other apps share text to. share builds the
 * intent and runs only create, where the screen is expected to finish. Each test instance opens a
 * fresh database with the intro article and starts a local page server for title fetching. stored
 * reads back every article as a name-to-site map.
 */
package name.sydalia.read.ui

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestSupport
import testing.TestSupport.offMain
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareInTest {

    private val intro = "什么是稍后阅读?"
    /**
     * JUnit builds a new instance for each test, so every test gets its own fresh database and
     * server.
     */
    private val repository = TestSupport.openWithIntro()

    /** Pages by path: /titled has a title, /blank a blank one; any other path answers 404. */
    private val server = TestSupport.pageServer("/titled" to "Page Title", "/blank" to " ")
    /**
     * The server was bound to port 0, so the system chose a free port; the base address reads it
     * back.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    /** Shares like another app does; the screen finishes at once. */
    private fun share(text: String, subject: String? = null, type: String = "text/plain", action: String = Intent.ACTION_SEND) {
        // A null subject still sets the extra, as an app sending no subject would leave its value
        // null.
        val intent = Intent(action).setType(type).putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
        val controller = Robolectric.buildActivity(AppendActivity::class.java, intent).create()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    private fun stored() = offMain { repository.searchContents("all")!!.associate { it.name to it.site } }

    @Test
    fun sharedLinkWithSubjectIsStoredAndInsertedOnTopOfTheMainList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestSupport.waitFor { main.get().mAdapter.itemCount == 1 }
        share("look at https://news.example/a?b=1 now", "Subject")
        assertEquals("添加中...", ShadowToast.getTextOfLatestToast())
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "添加成功" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(mapOf("Subject" to "https://news.example/a?b=1", intro to "https://help.example/issues/91"), stored())
        assertEquals(listOf("Subject", intro), main.get().mAdapter.items.map { it.name })
        assertTrue(main.get().mAdapter.items[0].id > 0)
        main.pause().stop().destroy()
    }

    @Test
    fun withoutSubjectThePageTitleIsFetchedAndABlankOrMissingOneGivesTheUrl() {
        share("$base/titled")
        share("see $base/blank", "")
        share("$base/missing")
        TestSupport.waitFor { stored().size == 4 }
        assertEquals(mapOf(intro to "https://help.example/issues/91", "Page Title" to "$base/titled", "$base/blank" to "$base/blank",
            "$base/missing" to "$base/missing"), stored())
    }

    @Test
    fun otherIntentsOnlyFinishAndTextWithoutUrlAddsNothing() {
        share("https://a.example/", "A", type = "image/png")
        share("https://b.example/", "B", action = Intent.ACTION_VIEW)
        assertEquals(0, ShadowToast.shownToastCount())
        share("no link here", "C")
        share("https://d.example/", "D")
        assertEquals(2, ShadowToast.shownToastCount())
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "添加成功" }
        assertEquals(setOf(intro, "D"), stored().keys)
    }
}
