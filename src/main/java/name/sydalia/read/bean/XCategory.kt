/*
 * Serializable category record whose equality compares id, name, userId and objectId and ignores
 * dates; hashCode uses only id and objectId, a subset of those, so equal objects hash alike.
 */
package name.sydalia.read.bean

import java.io.Serializable
import java.util.Date

data class XCategory(
    val id: Int = 0,
    var name: String = "默认",
    var userId: String = "",
    var createdAt: Date,
    var updatedAt: Date = Date(),
    var objectId: String = ""
) : Serializable{

    /**
     * Declared outside the constructor, so copy() and equals leave it out; the default -1 marks a
     * normal item and any positive value an add entry.
     */
    var type = -1
    var isSelect = false

    fun isAddItem() = type > 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as XCategory

        if (id != other.id) return false
        if (name != other.name) return false
        if (userId != other.userId) return false
        if (objectId != other.objectId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + objectId.hashCode()

        return result
    }
}
