package app.clipboard

import android.content.Intent
import android.view.View
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import name.sydalia.read.ui.SettingActivity

/**
 * Clicks on the site window: action 0 (cancel) hides it, action 1 (setting) hides it and opens the
 * settings screen.
 */
internal class FloatClickListener(private val action: Int,
                                  private val service: ListenerClipboardService) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> service.hideFloatWindow()
            1 -> {
                service.hideFloatWindow()
                // Started from the service, so the activity needs a task of its own.
                val intent = Intent(service, SettingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                service.startActivity(intent)
            }
        }
    }
}
