/*
 * Opens a tapped list item either in a Custom Tabs browser or in the in-app ReadActivity,
 * depending on a boolean preference. On the Custom Tabs path it builds a VIEW intent from the
 * support library's extra keys: title, close icon, toolbar colour, and a share button that fires a
 * broadcast. It then picks a browser package that exposes the Custom Tabs service and caches the
 * choice in CustomTabsHelper.packageNameToUse, so later taps skip the package-manager queries.
 * When no package qualifies, the URL goes to WebviewActivity instead.
 */
package app.read.ui.handlers

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.customtabs.CustomTabsHelper
import name.sydalia.read.R
import name.sydalia.read.tab.ActionBroadcastReceiver
import name.sydalia.read.tab.WebviewActivity
import name.sydalia.read.ui.MainActivity
import name.sydalia.read.ui.ReadActivity
import ui.delegate.OnItemClickListener

class ContentItemClickListener(val activity: MainActivity) : OnItemClickListener() {

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        // A missing preference reads as false, so the default is the ReadActivity branch at the
        // bottom.
        val custom = pref.getBoolean(activity.getString(R.string.app_custom_tab_key), false)
        if (custom) {
            val label = activity.getString(R.string.app_action_share)
            val ico =
                BitmapFactory.decodeResource(activity.resources, R.drawable.ic_share_white_48dp)
            // When the user taps the share button in the tab toolbar, this explicit broadcast
            // carries ACTION_SOURCE 1 to ActionBroadcastReceiver.
            val broadcast = Intent(activity, ActionBroadcastReceiver::class.java)
            broadcast.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", 1)
            val actionIntent =
                PendingIntent.getBroadcast(activity, 0, broadcast, 0)

            val intent = Intent(Intent.ACTION_VIEW)

            val toolbar = Bundle()
            // The session key must be present for the VIEW intent to be treated as a Custom Tabs
            // request; a null binder means no bound session.
            toolbar.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(toolbar)
            // A value of 1 asks the browser to show the page title in the toolbar.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            //定制关闭CustomTab时用到的图标按钮
            intent.putExtra(
                "android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                BitmapFactory.decodeResource(activity.resources, R.drawable.ic_arrow_back_white_48dp)
            )
            //定制顶部栏的背景色
            intent.putExtra(
                "android.support.customtabs.extra.TOOLBAR_COLOR",
                ContextCompat.getColor(activity, R.color.colorPrimary)
            )

            val bundle = Bundle()
            // These four keys describe the one toolbar action button: ID 0, the share icon, the
            // label and the broadcast PendingIntent built above.
            bundle.putInt("android.support.customtabs.customaction.ID", 0)
            bundle.putParcelable("android.support.customtabs.customaction.ICON", ico)
            bundle.putString("android.support.customtabs.customaction.DESCRIPTION", label)
            bundle.putParcelable("android.support.customtabs.customaction.PENDING_INTENT", actionIntent)
            intent.putExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE", bundle)
            intent.putExtra("android.support.customtabs.extra.TINT_ACTION_BUTTON", true)
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

            // The position indexes adapter.items directly, so it must still match the list after
            // any delayed insert or removal; site holds the URL.
            val uri = Uri.parse(activity.mAdapter.items[position].site)

            //查找支持 Custom Tabs 的浏览器包名,结果缓存在 CustomTabsHelper 中
            var packageName = CustomTabsHelper.packageNameToUse
            // The cache is null both before the first lookup and after a lookup that found
            // nothing, so in the second case these queries run again on every tap.
            if (packageName == null) {
                val pm = activity.packageManager
                // This probe intent uses a generic http URI to list installed browsers; the item's
                // own URL is not used for the lookup.
                val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                val defaultInfo = pm.resolveActivity(activityIntent, 0)
                val defaultPackage =
                    if (defaultInfo != null) defaultInfo.activityInfo.packageName else null
                val resolvedActivities = pm.queryIntentActivities(activityIntent, 0)
                val supportingPackages = ArrayList<String>()
                // Keeps only the browsers that also resolve a service for the Custom Tabs service
                // action.
                for (info in resolvedActivities) {
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    serviceIntent.`package` = info.activityInfo.packageName
                    if (pm.resolveService(serviceIntent, 0) != null) {
                        supportingPackages.add(info.activityInfo.packageName)
                    }
                }
                // The labelled block lets return@choose stop once the default browser is picked,
                // which skips the fixed fallback list.
                run choose@{
                    if (supportingPackages.isEmpty()) {
                        CustomTabsHelper.packageNameToUse = null
                    } else if (supportingPackages.size == 1) {
                        CustomTabsHelper.packageNameToUse = supportingPackages[0]
                    } else {
                        // With several candidates, the default browser is tried first, but only if
                        // one is known.
                        if (!TextUtils.isEmpty(defaultPackage)) {
                            //默认浏览器是否为专门处理该链接的应用
                            var hasSpecializedHandler = false
                            try {
                                val handlers = activity.packageManager.queryIntentActivities(
                                    activityIntent,
                                    PackageManager.GET_RESOLVED_FILTER
                                )
                                if (handlers != null && handlers.size != 0) {
                                    for (handler in handlers) {
                                        val filter = handler.filter
                                        // A handler counts as specialized only if its filter
                                        // declares both data authorities and data paths; for
                                        // example, a filter with an authority but no path is
                                        // skipped.
                                        if (filter == null || filter.countDataAuthorities() == 0
                                            || filter.countDataPaths() == 0 || handler.activityInfo == null
                                        ) {
                                            continue
                                        }
                                        hasSpecializedHandler = true
                                        break
                                    }
                                }
                            } catch (e: RuntimeException) {
                                // On failure hasSpecializedHandler stays false, so the default
                                // browser can still be chosen below.
                                Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                            }
                            // The default is chosen only when it supports Custom Tabs and no
                            // handler claimed specific links.
                            if (!hasSpecializedHandler && supportingPackages.contains(defaultPackage)) {
                                CustomTabsHelper.packageNameToUse = defaultPackage
                                return@choose
                            }
                        }
                        // Otherwise four known package names are tried in this fixed order. If two
                        // supporting packages exist but neither is the default nor in this list,
                        // the result stays null and the link opens in WebviewActivity.
                        if (supportingPackages.contains("com.android.chrome")) {
                            CustomTabsHelper.packageNameToUse = "com.android.chrome"
                        } else if (supportingPackages.contains("com.chrome.beta")) {
                            CustomTabsHelper.packageNameToUse = "com.chrome.beta"
                        } else if (supportingPackages.contains("com.chrome.dev")) {
                            CustomTabsHelper.packageNameToUse = "com.chrome.dev"
                        } else if (supportingPackages.contains("com.google.android.apps.chrome")) {
                            CustomTabsHelper.packageNameToUse = "com.google.android.apps.chrome"
                        }
                    }
                }
                // This picks up the value just cached, which is still null when no branch assigned
                // one.
                packageName = CustomTabsHelper.packageNameToUse
            }

            if (packageName == null) {
                val intent = Intent(activity, WebviewActivity::class.java)
                // WebviewActivity gets only the URL string, under the key extra.url.
                intent.putExtra("extra.url", uri.toString())
                activity.startActivity(intent)
            } else {
                // Setting the package sends the intent only to the chosen browser instead of
                // showing an app chooser.
                intent.`package` = packageName
                intent.data = uri
                ContextCompat.startActivity(activity, intent, null)
            }
        } else {
            //走内置浏览器
            val intent = Intent(activity, ReadActivity::class.java)
            // ReadActivity gets the whole item object under the key blog, not just its URL.
            intent.putExtra("blog", activity.mAdapter.items[position])
            activity.startActivity(intent)
        }
    }
}
