/*
 * Background task that stores a fixed introductory article through ContentRepository2 and
 * broadcasts it on the addContent event bus channel.
 */
package app.content

import android.content.Context
import app.priority.PriorityThread
import com.jeremyliao.liveeventbus.LiveEventBus
import name.sydalia.read.bean.XContent
import java.util.Date

class AddIntroArticleTask(private val context: Context) : PriorityThread() {
    override fun run() {
        super.run()
        val content = XContent(
            createdAt = Date(), name = "什么是稍后阅读?", site = "https://help.example/issues/91"
        )
        val result = ContentRepository2.getInstance(context).add(content)
        // Broadcasts the unsaved content when the repository returns null or a result without
        // data.
        LiveEventBus.get().with("addContent").broadcast(result?.data ?: content)
    }
}
