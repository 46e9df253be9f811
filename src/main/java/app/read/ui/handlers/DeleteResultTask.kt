/*
 * Runs on the UI thread with the outcome of a delete. A non-null result posts the deleted item on
 * the removeContent bus channel, shows the result's message and closes the activity. A null result
 * shows a failure toast and leaves the activity open.
 */
package app.read.ui.handlers

import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XContent

class DeleteResultTask(val owner: DeleteContentTask, val result: CommonResult<XContent>?) :
    Runnable {
    override fun run() {
        if (result != null) {
            val content = result.data as XContent
            LiveEventBus
                .get()
                .with("removeContent")
                .post(content)
            Toast.makeText(owner.activity, result.msg, Toast.LENGTH_LONG).show()
            owner.activity.finish()
        } else {
            Toast.makeText(owner.activity, "删除失败", Toast.LENGTH_LONG).show()
        }
    }
}
