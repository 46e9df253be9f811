package kotlinx.android.synthetic.main.activity_backup

import android.app.Activity
import android.widget.Button
import name.sydalia.read.R

/**
 * Views of layout activity_backup, looked up on the activity (stands in for the Kotlin Android
 * Extensions synthetic properties).
 */
val Activity.btSyncFromRemote: Button get() = findViewById(R.id.btSyncFromRemote)
