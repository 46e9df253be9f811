/*
 * Drives ListenerClipboardService through the real clipboard under Robolectric and reads the
 * overlay windows from the shadow window manager. Copying a bare link shows a floating button.
 * Clicking the button opens a site window whose buttons cancel, open settings or add the link, and
 * the button itself hides after 20 seconds. setUp grants overlay permission, clears FloatWindow's
 * shared window list, feeds true to the settings screen's preference listener and creates the
 * service; tearDown destroys the service. Main-looper time is advanced by hand so clipboard
 * callbacks and timers run.
 */
package name.sydalia.read.copylink

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.clipboard.ClipboardNotifier
import app.clipboard.SystemClipboardNotifier
import app.read.ui.handlers.PreferenceChangeListener
import com.yhao.floatwindow.FloatWindow
import name.sydalia.read.R
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import name.sydalia.read.ui.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import testing.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClipboardWatcherTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(ClipboardManager::class.java)
    /**
     * JUnit creates a new test instance for each test, so each test gets its own service
     * controller.
     */
    private val service = Robolectric.buildService(ListenerClipboardService::class.java)
    private val link = "https://example.com/a"

    @Before
    fun setUp() {
        ShadowSettings.setCanDrawOverlays(true)
        FloatWindow.windows.clear()
        PreferenceChangeListener(SettingActivity.SettingsFragment()).onPreferenceChange(null, true)
        service.create()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    private fun idle(d: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(d)

    private fun copy(text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        // Runs pending main-looper work so anything posted in response to the copy has happened
        // before the checks.
        idle()
    }

    /** The views on the screen as overlays, visible ones only. */
    private fun onScreen(): List<View> =
        (Shadow.extract<Any>(app.getSystemService(Context.WINDOW_SERVICE)) as ShadowWindowManagerImpl)
            .views.filter { it.visibility == View.VISIBLE }

    @Test
    fun linkShowsTheButtonThenTheSiteWindowWhichCancelHides() {
        // Text with more than the link in it shows nothing; only a clip holding the link alone
        // brings up the button.
        copy("read $link")
        assertTrue(onScreen().isEmpty())

        copy(link)
        val button = onScreen().single() as ImageView
        assertEquals(R.drawable.ic_add, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        // After 20 seconds the site window is still the only overlay, so the button's timer does
        // not take it down.
        idle(Duration.ofSeconds(20))
        val site = onScreen().single()
        assertEquals(link, site.findViewById<TextView>(R.id.tvSite).text.toString())

        site.findViewById<View>(R.id.btCancel).performClick()
        assertTrue(onScreen().isEmpty())
        // Cancel also leaves FloatWindow with no current window.
        assertNull(FloatWindow.get())
    }

    @Test
    fun buttonHidesAfter20sAndSettingOpensTheSettingsScreen() {
        copy(link)
        // At 19 seconds the button is still there, and one more second removes it.
        idle(Duration.ofSeconds(19))
        assertEquals(1, onScreen().size)
        idle(Duration.ofSeconds(1))
        assertTrue(onScreen().isEmpty())

        copy(link)
        onScreen().single().performClick()
        // Settings closes the overlay and starts SettingActivity with FLAG_ACTIVITY_NEW_TASK,
        // which starting an activity from a non-activity context requires.
        onScreen().single().findViewById<View>(R.id.tvSetting).performClick()
        assertTrue(onScreen().isEmpty())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun secondLinkReplacesTheButtonAndTheFirstDismissalGoesWithIt() {
        val second = "https://second.example/b"
        copy(link)
        // The first button's timer would fire at 20 s, which is 17 s after the second copy. At 3 +
        // 18 = 21 s the second link's site window still shows, so that timer was cancelled along
        // with the first button.
        idle(Duration.ofSeconds(3))
        copy(second)
        onScreen().single().performClick()
        idle(Duration.ofSeconds(18))
        assertEquals(second, onScreen().single().findViewById<TextView>(R.id.tvSite).text.toString())
    }

    @Test
    fun addStoresTheLinkUnderThePageTitle() {
        // Sets up a database holding the intro, and a local server that serves the page the copied
        // link points at.
        val repository = TestSupport.openWithIntro()
        val server = TestSupport.pageServer("/" to "Served page")
        try {
            val page = "http://127.0.0.1:${server.address.port}/page"
            copy(page)
            onScreen().single().performClick()
            onScreen().single().findViewById<View>(R.id.btAdd).performClick()
            // Add shows a toast at once and closes the overlay. Storing happens in the background,
            // so the repository is polled off the main thread until the entry appears, named after
            // the page title.
            assertEquals("添加中...", ShadowToast.getTextOfLatestToast())
            assertTrue(onScreen().isEmpty())
            TestSupport.waitFor {
                TestSupport.offMain { repository.searchContents("all")!! }
                    .any { it.site == page && it.name == "Served page" }
            }
        } finally {
            // Stopped with no delay inside finally, so the port is freed even when the wait fails.
            server.stop(0)
        }
    }

    @Test
    fun destroyedServiceNoLongerWatchesTheClipboard() {
        // Once the service is destroyed, copying a link shows nothing, so the service is no longer
        // registered with the clipboard.
        service.destroy()
        copy(link)
        assertTrue(onScreen().isEmpty())
    }

    @Test
    fun systemListenerIsHeldFromTheFirstListenerUntilTheLast() {
        // The notifier registers with the system clipboard when the first listener is added and
        // unregisters after the last one is removed. That is why copy 3 reaches no listener.
        val notifier = SystemClipboardNotifier(app)
        val got = mutableListOf<String>()
        val first = ClipboardNotifier.Listener { got += "first $it" }
        val second = ClipboardNotifier.Listener { got += "second $it" }
        notifier.addListener(first)
        notifier.addListener(second)
        copy("1")
        notifier.removeListener(first)
        copy("2")
        notifier.removeListener(second)
        copy("3")
        assertEquals(listOf("first 1", "second 1", "second 2"), got)
    }

    @Test
    fun appActivitiesShowHideAndDismissTheWindow() {
        copy(link)
        val button = onScreen().single()
        // Starting an app activity after the button shows ties the overlay to that activity's
        // lifecycle. Pause hides it after a delay, resume shows it again, the close-system-dialogs
        // broadcast with reason homekey hides it, and stop hides it.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup()
        fun shown() = button in onScreen()

        activity.pause()
        // The hide on pause is not immediate, so 300 ms of looper time lets it run.
        idle(Duration.ofMillis(300))
        assertFalse(shown())
        activity.resume()
        assertTrue(shown())
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        assertFalse(shown())
        activity.pause().resume()
        assertTrue(shown())
        activity.pause().stop()
        assertFalse(shown())
        activity.destroy()
    }
}
