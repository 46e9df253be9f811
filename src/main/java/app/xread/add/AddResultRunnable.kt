/*
 * Main-thread reporter for an add. On success it toasts the result message and broadcasts the
 * stored entity on addContent. Otherwise it toasts a failure message.
 */
package app.xread.add

import app.category.ui.showToast
import logging.Logger
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XContent

class AddResultRunnable(
    private val task: AddContentTask,
    private val result: CommonResult<XContent>?,
    private val content: XContent
) : Runnable {
    override fun run() {
        if (result != null && result.isSuccess()) {
            val context = task.parser.context
            val msg = result.msg
            // A success with no message shows an empty toast.
            context.showToast(msg ?: "")
            val resultData: XContent? = result.data
            LiveEventBus.get().with("addContent").broadcast(resultData)
            Logger.debug("add success $content")
        } else {
            val context = task.parser.context
            // A null result or a null message falls back to the built-in failure text.
            val msg = result?.msg ?: "添加失败"

            context.showToast(msg)
        }


    }


}
