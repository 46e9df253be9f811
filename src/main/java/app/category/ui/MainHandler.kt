/*
 * Shared Handler on the main looper; runnables posted to it run on the UI thread.
 */
package app.category.ui

import android.os.Handler
import android.os.Looper

object MainHandler {
    val handler = Handler(Looper.getMainLooper())
}
