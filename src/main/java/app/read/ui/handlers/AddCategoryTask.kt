/*
 * Runs on the UI thread once LoadCategoriesTask has read the categories, appending the add entry
 * and handing the list to the reading activity.
 */
package app.read.ui.handlers

import java.util.Date
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ReadActivity

class AddCategoryTask(val owner: LoadCategoriesTask, val categories: MutableList<XCategory>) : Runnable {
    override fun run() {
        val addItem = XCategory(0, "添加新分类", createdAt = Date())
        // Type 1 marks this row as the add entry; CategoryItemClickListener treats any type above
        // zero that way.
        addItem.type = 1
        categories.add(addItem)
        owner.activity.setCategories(categories)
    }
}
