package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView
import name.sydalia.read.R

/**
 * Views of layout activity_main, looked up on the activity (stands in for the Kotlin Android
 * Extensions synthetic properties).
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.swipeLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeLayout)
val Activity.rvList: RecyclerView get() = findViewById(R.id.rvList)
val Activity.tvPoint: TextView get() = findViewById(R.id.tvPoint)
