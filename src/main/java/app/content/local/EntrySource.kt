package app.content.local

import name.sydalia.read.bean.XContent

/**
 * Reads and writes saved content. Inserts return the new row id (-1 on failure), deletes and
 * updates the number of rows they touched.
 */
interface EntrySource {

    fun getAll(): List<XContent>

    fun getByRead(isRead: Int): List<XContent>

    fun getByCategoryId(categoryId: Int): MutableList<XContent>

    fun insertContent(content: XContent): Long

    fun deleteContent(content: XContent): Int

    fun updateContent(content: XContent): Int
}
