/*
 * Tap handler for the floating clipboard window. It queues the copied text to be parsed and added,
 * and hides the window without waiting for the task.
 */
package app.clipboard

import android.view.View
import app.category.ui.showToast
import app.thread.ThreadPoolManager
import app.xread.add.AddContentTask
import app.xread.add.ContentParser
import name.sydalia.read.copylink.clipboard.ListenerClipboardService

internal class AddContentClickListener(private val service: ListenerClipboardService,
                                       private val text: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        val parser = ContentParser(service)
        parser.context.showToast("添加中...")
        // The title is empty, so the parser fetches the page title itself or falls back to the
        // URL.
        ThreadPoolManager.getInstance().execute(AddContentTask(parser, "", text))
        service.hideFloatWindow()

    }
}
