package app.read.ui.handlers

import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class UpdateArchivedListTask(private val owner: LoadArchivedCategoriesTask, private val list: List<Any>) : Runnable {
    override fun run() {
        ArchivedListActivity.getCategoryAdapter(owner.activity).b = list
        ArchivedListActivity.getCategoryAdapter(owner.activity).notifyDataSetChanged()
        // The first category is selected by default; an empty list leaves nothing selected.
        if (!list.isEmpty()) {
            ArchivedListActivity.selectCategory(owner.activity, list[0] as XCategory)
        }
    }
}
