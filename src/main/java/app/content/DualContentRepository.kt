/*
 * Combines a remote and a local ContentRepository. Listing and searching use only the local
 * source. add goes to the remote first and stores what the remote returns locally. save and delete
 * write to both but return only the local result.
 */
package app.content

import logging.Logger
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent
import java.util.Date

/**
 * 双数据源
 * @property remote Remote
 * @property local Local
 */
class DualContentRepository internal constructor(
        private val remote: ContentRepository,
        private val local: ContentRepository) : ContentRepository {

    override fun listByCategory(category: XCategory): List<XContent>? {
        return local.listByCategory(category)
    }

    /**
     * On remote success, the local copy gets a fresh updatedAt. On failure or a null result
     * nothing is stored locally, and the original content is wrapped in a new result with the
     * remote message, if any.
     */
    override fun add(content: XContent): CommonResult<XContent>? {
        val result = remote.add(content)
        Logger.debug("remote entity:${result?.data}")
        return if (result != null && result.isSuccess()) {
            result.data!!.copy(updatedAt = Date()).let {
                Logger.debug("local entity:$it")
                local.add(it)
            }
        } else CommonResult(content, msg = result?.msg)
    }

    override fun delete(content: XContent): CommonResult<XContent>? {
        // The remote delete is attempted only when the item has an objectId. The local row is
        // deleted either way, and the remote result is not used.
        if (content.objectId.isNotEmpty()) {
            remote.delete(content)
        } else {
            Logger.debug("del fail object id null")
        }

        return local.delete(content)
    }

    override fun searchContents(keyword: String): List<XContent>? {
        return local.searchContents(keyword)
    }

    override fun save(content: XContent): CommonResult<XContent>? {
        remote.save(content)
        return local.save(content)
    }


}
