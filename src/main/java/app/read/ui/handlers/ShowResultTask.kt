/*
 * Runs on the UI thread after marking an item read. On success it posts the saved item on the
 * removeContent channel, the same one used after a delete, then names the category in a toast and
 * closes the reader.
 */
package app.read.ui.handlers

import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XContent

class ShowResultTask(val owner: MarkReadTask, val result: CommonResult<XContent>?) : Runnable {
    override fun run() {
        if (result != null) {

            val content = result.data as XContent
            LiveEventBus
                .get()
                .with("removeContent")
                .post(content)

            // The category comes from the activity's current item, not from result.data.
            Toast.makeText(
                owner.activity,
                "已标记已读到 ${owner.activity.getContent().categoryName}",
                Toast.LENGTH_LONG
            ).show()
            owner.activity.finish()
        } else {
            Toast.makeText(owner.activity, "更新失败", Toast.LENGTH_LONG).show()
        }
    }
}
