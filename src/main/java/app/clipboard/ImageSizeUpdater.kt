/*
 * Runnable that sets the floating window's x so the view's right edge lines up with the screen's
 * right edge.
 */
package app.clipboard

import android.widget.ImageView
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.Util
import name.sydalia.read.copylink.clipboard.ListenerClipboardService

class ImageSizeUpdater(
        private val service: ListenerClipboardService,
        private val view: ImageView) : Runnable {

    override fun run() {
        val impl = FloatWindow.get()
        val x = wantedSizeFor(service)
        impl.checkMoveType()
        impl.builder.x = x
        impl.floatView.updateX(x)
    }

    /**
     * Example: a 1080-pixel screen and a 120-pixel view give x = 960. Before layout the width is
     * 0, so x equals the full screen width.
     */
    private fun wantedSizeFor(service: ListenerClipboardService) =
            Util.getScreenWidth(service) - view.width


}
