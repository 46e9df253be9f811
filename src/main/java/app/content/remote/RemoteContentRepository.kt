/*
 * Implements ContentRepository by running ContentRemoteService calls synchronously with execute(),
 * so each method blocks the calling thread until the response arrives. Results come straight from
 * the response body, which Retrofit leaves null for non-2xx responses, so callers must handle
 * null.
 */
package app.content.remote

import app.content.ContentRepository
import logging.Logger
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent

class RemoteContentRepository(private val service: ContentRemoteService) : ContentRepository {

    override fun searchContents(status: String): List<XContent>? {
        // Returns null when the response has no body or the body has no data.
        return this.service.fetchFavorites(status).execute().body()?.data
    }

    override fun listByCategory(category: XCategory): List<XContent>? {
        // The remote service has no category query, so this always returns an empty list.
        return emptyList()
    }

    override fun add(task: XContent): CommonResult<XContent>? {
        val response = this.service.addFavorite(task.name, task.site).execute()
        if (response.isSuccessful) {
            val common = response.body()
            Logger.debug("remote entity:${common}")
            return common
        }
        // On a non-2xx response, the message and status code are logged before returning null.
        Logger.debug("添加失败 --> ${response.message()}")
        Logger.debug("添加失败 --> ${response.code()}")
        return null
    }

    override fun delete(task: XContent): CommonResult<XContent>? {
        return this.service.delete(task.objectId).execute().body()
    }

    override fun save(task: XContent): CommonResult<XContent>? {
        // The remote record is addressed by objectId, not by the local id, and read is sent as its
        // toString text.
        return this.service.updateReadStatus(task.objectId, task.read.toString()).execute().body()
    }
}
