package app.category.ui

import android.content.Context
import android.support.annotation.StringRes
import net.grandcentrix.tray.core.TrayStorage
import net.grandcentrix.tray.provider.TrayProviderHelper
import net.grandcentrix.tray.provider.TrayUri

/**
 * The app's settings (the settings screen writes them, the clipboard service reads them). Values
 * go through the Tray settings storage, under this app's package as the module.
 */
class SettingsStore(val context: Context) {
    val storage = TrayStorage(context.packageName, TrayStorage.Type.USER, TrayProviderHelper(context), TrayUri(context))

    /**
     * Values may be written once the store is built (there is no version change to wait for).
     */
    val enabled = true

    /**
     * The boolean stored under the key string keyRes names; false when nothing is stored.
     */
    fun isEnabled(@StringRes keyRes: Int): Boolean {
        val builder = storage.trayUri.builder()
        builder.type = storage.type
        builder.module = storage.moduleName
        builder.key = context.getString(keyRes)
        return java.lang.Boolean.parseBoolean(storage.providerHelper.read(builder.build()))
    }
}
