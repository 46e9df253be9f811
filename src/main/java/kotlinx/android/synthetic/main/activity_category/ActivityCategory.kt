package kotlinx.android.synthetic.main.activity_category

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import name.sydalia.read.R

/**
 * Views of layout activity_category, looked up on the activity (stands in for the Kotlin Android
 * Extensions synthetic properties).
 */
val Activity.rvCategory: RecyclerView get() = findViewById(R.id.rvCategory)
val Activity.rvContentList: RecyclerView get() = findViewById(R.id.rvContentList)
val Activity.emptyPoint: TextView get() = findViewById(R.id.emptyPoint)
