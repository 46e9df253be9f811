package app.category.ui

import android.content.Context
import android.support.annotation.StringRes
import f.a.a.a.ProviderHelper
import f.a.a.a.SettingUri
import f.a.a.a.i_2

/**
 * The app's settings (the settings screen writes them, the clipboard service reads them). Values
 * go through the settings-storage stand-in, under this app's package as the module.
 */
class SettingsStore(val context: Context) {
    val storage = i_2(context.packageName, i_2.a_2.USER, ProviderHelper(context), SettingUri(context))

    /**
     * Values may be written once the store is built (there is no version change to wait for).
     */
    val enabled = true

    /**
     * The boolean stored under the key string keyRes names; false when nothing is stored.
     */
    fun isEnabled(@StringRes keyRes: Int): Boolean {
        val builder = storage.e.a()
        builder.d = storage.b
        builder.c = storage.a
        builder.b = context.getString(keyRes)
        return java.lang.Boolean.parseBoolean(storage.d.read(builder.a()))
    }
}
