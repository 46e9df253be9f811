/*
 * Shows the settings screen by putting SettingsFragment over the activity's content area and
 * setting the title from the action_settings string. The fragment loads setting_prefs and adds a
 * change listener to the copy-link preference only.
 */
package name.sydalia.read.ui

import android.os.Bundle
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import app.category.ui.SettingsStore
import app.read.ui.handlers.PreferenceChangeListener
import com.github.anzewei.parallaxbacklayout.ParallaxBack
import name.sydalia.read.R
import name.sydalia.read.XApplication

@ParallaxBack
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        val title = getString(R.string.action_settings)
        initTitle(title)
    }

    class SettingsFragment: PreferenceFragmentCompat() {
        /**
         * Built when the fragment is created, from XApplication.sAppContext and not from the
         * fragment's own context.
         */
        val settingsStore = SettingsStore(XApplication.sAppContext)

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.setting_prefs)
            // The result goes into a non-null type, so the copy-link key must exist in
            // setting_prefs or this line throws.
            val useCopyLinkPreference: Preference = findPreference(getString(R.string.setting_key_use_copy_link))
            useCopyLinkPreference.setOnPreferenceChangeListener(PreferenceChangeListener(this))
        }
    }
}
