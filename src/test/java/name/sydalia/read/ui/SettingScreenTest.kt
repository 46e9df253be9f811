/*
 * Robolectric test of the settings screen's copy-link switch. A clipboard service is created
 * first, and a copied link shows no float window while the setting is off. The switch is then
 * turned on in SettingActivity's preference fragment, and the next copied link shows one. Overlay
 * permission and the shared FloatWindow registry are set up first so the result depends only on
 * the switch.
 */
package name.sydalia.read.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.SwitchPreferenceCompat
import com.yhao.floatwindow.FloatWindow
import name.sydalia.read.R
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {

    @Test
    fun copyLinkSwitchTurnsOnTheClipboardWatcher() {
        ShadowSettings.setCanDrawOverlays(true)
        // FloatWindow.windows is shared across tests in the process, so it is emptied to make the
        // null check below reflect only this test.
        FloatWindow.windows.clear()
        val service = Robolectric.buildService(ListenerClipboardService::class.java).create()
        val clipboard = service.get().getSystemService(ClipboardManager::class.java)
        fun copyLink() {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://example.com/a"))
            // The clipboard change is handled through the main looper, so it is idled after each
            // copy.
            shadowOf(Looper.getMainLooper()).idle()
        }
        copyLink()
        assertNull(FloatWindow.get())

        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(activity.getString(R.string.action_settings), activity.supportActionBar!!.title)
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        assertNotNull(fragment.findPreference(activity.getString(R.string.app_custom_tab_key)) as SwitchPreferenceCompat)
        val copyLinkSwitch = fragment.findPreference(activity.getString(R.string.setting_key_use_copy_link)) as SwitchPreferenceCompat
        // Clicking toggles the switch and stores the preference, which the service reads on the
        // next copy.
        copyLinkSwitch.performClick()
        assertTrue(copyLinkSwitch.isChecked)

        copyLink()
        assertTrue(FloatWindow.get()!!.isShow)
        controller.pause().stop().destroy()
        service.destroy()
    }
}
