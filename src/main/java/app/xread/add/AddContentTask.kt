/*
 * Background task that parses the text, adds the result through ContentRepository2 and reports the
 * outcome through AddResultRunnable on the main thread.
 */
package app.xread.add

import android.os.Looper
import app.category.ui.MainHandler
import app.content.ContentRepository2
import logging.Logger
import app.priority.PriorityThread
import name.sydalia.read.XApplication

class AddContentTask(val parser: ContentParser, val title: String, val text: String) : PriorityThread() {

    override fun run() {
        super.run()
        // A null parse, meaning the text contains no URL, ends the task with no toast.
        parser.parseContent(title, text)?.let {
            Logger.debug("prepare add $it")
            val result = ContentRepository2.getInstance(XApplication.sAppContext)
                .add(it)
            val runnable = AddResultRunnable(this@AddContentTask, result, it)
            // Runs the runnable inline when already on the main looper and otherwise posts it,
            // because the runnable shows toasts.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                MainHandler.handler.post(runnable)
            }
        }
    }
}
