/*
 * Adapts a no-argument callback to ClipboardNotifier.Listener and ignores the received text.
 */
package app.clipboard

internal class ClipboardCallbackWrapper(private val callback: () -> Unit)
    : ClipboardNotifier.Listener {

    override fun onText(text: String) {
        callback.invoke()
    }
}
