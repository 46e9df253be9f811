/*
 * Puts the loaded categories into the archived screen's category adapter on the UI thread and
 * selects the first one.
 */
package app.read.ui.handlers

import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class UpdateArchivedListTask(private val owner: LoadArchivedCategoriesTask, private val list: List<XCategory>) : Runnable {
    override fun run() {
        owner.activity.mCateAdapter.items = list
        owner.activity.mCateAdapter.notifyDataSetChanged()
        // With an empty list the adapter is cleared and no category is selected.
        if (!list.isEmpty()) {
            owner.activity.selectCategory(list[0])
        }
    }
}
