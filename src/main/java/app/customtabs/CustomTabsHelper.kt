package app.customtabs

/**
 * Holds the browser package that supports Custom Tabs, once ContentItemClickListener has found
 * one; null while none is known.
 */
object CustomTabsHelper {
    @JvmStatic
    var packageNameToUse: String? = null
}
