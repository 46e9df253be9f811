/*
 * Serializable content entry with a site, a category link and a read state; equals compares id,
 * objectId and site, hashCode uses id and objectId, and host and categoryName sit outside the
 * constructor.
 */
package name.sydalia.read.bean

import java.io.Serializable
import java.util.Date

data class XContent(
    val id: Int = 0,
    val objectId: String = "",
    val createdAt: Date,
    val updatedAt: Date = Date(),
    val isConsume: Boolean = false,  //是否被消费了
    var categoryId: Int = -1,
    val name: String = "",
    val site: String = "",
    var read: Int = 0, // 0 未读  1 已读
    val userId: String = ""
) : Serializable{
    /**
     * Body properties: copy() resets them to empty and equals ignores them.
     */
    var host : String = ""
    var categoryName = ""

    /**
     * Only read == 1 counts as read; 0 or any other value does not.
     */
    fun haveRead() = read == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as XContent

        if (id != other.id) return false
        if (objectId != other.objectId) return false
        if (site != other.site) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + objectId.hashCode()

        return result
    }

    /**
     * Leaves out categoryId and categoryName.
     */
    override fun toString(): String {
        return "XContent(id=${id}, objectId='$objectId', createdAt=$createdAt, isConsume=$isConsume, " +
                "name='$name', site='$site', read=$read, updatedAt=$updatedAt, userId='$userId', host='$host')"
    }
}
