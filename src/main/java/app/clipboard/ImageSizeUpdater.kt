package app.clipboard

import a.a.a.b.f_2
import android.widget.ImageView
import c.i.a.b.l
import c.i.a.b_2
import name.sydalia.read.copylink.clipboard.ListenerClipboardService

class ImageSizeUpdater(
        private val service: ListenerClipboardService,
        private val view: ImageView) : Runnable {

    override fun run() {
        val floatWindow = b_2.a()
        val x = wantedSizeFor(service)
        val impl = floatWindow as l
        impl.c()
        impl.a_4.f = x
        impl.b.a(x)
    }

    /**
     * Uses view.width, which is 0 until the view has been laid out.
     */
    private fun wantedSizeFor(service: ListenerClipboardService) =
            f_2.i(service) - view.width


}
