/*
 * Implements ContentRepository over a ContentLocalSource and turns the raw row ids and counts it
 * returns into CommonResult values. Success uses code 600 and failure uses code -1 with null data.
 */
package app.content.local

import app.content.ContentRepository
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent

class LocalContentRepository(private val localSource: ContentLocalSource) : ContentRepository {

    /**
     * insertContent returns the new row id. Any value of -1 or less counts as failure. For
     * example, a return of 42 yields a copy of the task with id 42.
     */
    override fun add(task: XContent): CommonResult<XContent>? {
        val ret = this.localSource.insertContent(task)
        return if (ret > -1) {
            CommonResult(
                task.copy(id = ret.toInt())
                , 600
                , "添加成功"
            )
        } else
            CommonResult(null, -1, "添加失败")
    }

    override fun delete(task: XContent): CommonResult<XContent>? {
        val ret = this.localSource.deleteContent(task)
        // deleteContent reports the rows removed, so 0 means nothing matched the given task.
        return if (ret > 0)
            CommonResult(task, 600, "删除成功")
        else
            CommonResult(null, -1, "删除失败")
    }

    override fun save(task: XContent): CommonResult<XContent>? {
        val ret = this.localSource.updateContent(task)
        // updateContent reports the rows changed, so 0 is treated as a failed update.
        return if (ret > 0)
            CommonResult(task, 600, "更新成功")
        else
            CommonResult(null, -1, "更新失败")
    }

    /**
     * Only "read", "unread" and "all" are recognised. "read" maps to the flag value 1, "unread" to
     * 0, and any other status returns an empty list without a query.
     */
    override fun searchContents(status: String): List<XContent> {
        return when (status) {
            "read" -> this.localSource.getByRead(1)
            "unread" -> this.localSource.getByRead(0)
            "all" -> this.localSource.getAll()
            else -> emptyList()
        }
    }

    override fun listByCategory(category: XCategory): MutableList<XContent>? {
        return this.localSource.getByCategoryId(category.id)
    }

}
