/*
 * Room DAO contract extending EntryStore with category listing and category insertion.
 */
package app.content.local

import androidx.room.Dao
import name.sydalia.read.bean.XCategory

@Dao
interface LocalEntryStore : EntryStore {

    fun getAll(): MutableList<XCategory>

    /**
     * Returns the new row id.
     */
    fun addCategory(category: XCategory): Long
}
