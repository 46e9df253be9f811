package kotlinx.android.synthetic.main.activity_readcontent

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import com.tencent.smtt.sdk.WebView
import name.sydalia.read.R

/**
 * Views of layout activity_readcontent, looked up on the activity (stands in for the Kotlin
 * Android Extensions synthetic properties).
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.swipeLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeLayout)
val Activity.webview: WebView get() = findViewById(R.id.webview)
