/*
 * On tap, removes any pending dismissRunnable posted on the image view, hides the floating window
 * and opens the site window with the copied text.
 */
package app.clipboard

import android.view.View
import android.widget.ImageView
import name.sydalia.read.copylink.clipboard.ListenerClipboardService

internal class ClipboardClickListener(
    private val service: ListenerClipboardService,
    private val view: ImageView,
    private val text: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.removeCallbacks(service.dismissRunnable)
        service.hideFloatWindow()
        service.showSiteFloatWindow(text)
    }
}
