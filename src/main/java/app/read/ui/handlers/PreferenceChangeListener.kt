/*
 * Persists the stay-history switch when it is toggled. If the fragment's settings store is
 * enabled, the new boolean is written as text under the stay-history key, directly through the
 * store's content-provider helper. The change is then logged and accepted.
 */
package app.read.ui.handlers

import android.net.Uri
import android.support.v7.preference.Preference
import android.text.TextUtils
import logging.Logger
import net.grandcentrix.tray.core.TrayLog
import net.grandcentrix.tray.core.TrayRuntimeException
import net.grandcentrix.tray.core.TrayStorage
import name.sydalia.read.R
import name.sydalia.read.ui.SettingActivity

class PreferenceChangeListener(private val owner: SettingActivity.SettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        val settings = owner.settingsStore
        // The new value must be a Boolean; any other type throws ClassCastException.
        val checked = newValue as Boolean
        // The key always comes from the stay-history string resource, whichever preference
        // triggered the call.
        val key = settings.context.getString(R.string.pref_stay_history)
        if (settings.enabled) {
            TrayLog.v("put '$key" + "=" + checked + "' into " + settings)
            val value: Boolean? = checked
            if (TextUtils.isEmpty(key)) {
                throw IllegalArgumentException("Preference key value cannot be empty.")
            }
            // write the value straight through the storage's content provider
            val storage = settings.storage
            // A storage of type UNDEFINED allows only reads and deletes, so the write is refused
            // with an exception.
            if (storage.type == TrayStorage.Type.UNDEFINED) {
                throw TrayRuntimeException("writing data into a storage with type UNDEFINED is forbidden. Only Read and delete is allowed.")
            }
            // The value is stored as text, so a true switch is written as "true".
            val data = value?.toString()
            // The URI carries the storage type, the module name and the key, which together select
            // the entry the provider writes.
            val builder = storage.trayUri.builder()
            builder.type = storage.type
            builder.module = storage.moduleName
            builder.key = key
            val uri: Uri = builder.build()
            storage.providerHelper.persist(uri, data, null)
        }
        Logger.debug("value is $newValue")
        // Returning true lets the preference keep its new value, even when the store is disabled
        // and nothing was written.
        return true
    }

}
