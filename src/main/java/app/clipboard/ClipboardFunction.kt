/*
 * Lambda object of arity 0 whose invocation asks the clipboard service to show its clip dialog.
 */
package app.clipboard

import app.reflect.LambdaImpl
import name.sydalia.read.copylink.clipboard.ListenerClipboardService

internal class ClipboardFunction(private val service: ListenerClipboardService)
    : LambdaImpl<Unit>(0), () -> Unit {

    override fun invoke() {
        service.showClipDialog()
    }
}
