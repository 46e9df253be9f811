package app.clipboard

import name.sydalia.read.copylink.clipboard.ListenerClipboardService

internal class ClipboardRunnable(
    private val service: ListenerClipboardService,
) : Runnable {
    /**
     * Wraps hideFloatWindow so the hide can be posted as a Runnable.
     */
    override fun run() {
        service.hideFloatWindow()
    }
}
