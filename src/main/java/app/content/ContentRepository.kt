/*
 * Contract for content storage. DualContentRepository implements it by combining two other
 * implementations, and its add treats a null result like a failed one.
 */
package app.content

import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent

interface ContentRepository {

    fun searchContents(keyword: String): List<XContent>?

    fun listByCategory(category: XCategory): List<XContent>?

    fun save(content: XContent): CommonResult<XContent>?

    fun add(content: XContent): CommonResult<XContent>?

    fun delete(content: XContent): CommonResult<XContent>?

}
