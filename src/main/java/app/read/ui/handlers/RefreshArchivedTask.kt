package app.read.ui.handlers

import name.sydalia.read.ui.ArchivedListActivity

class RefreshArchivedTask(private val owner: LoadArchivedContentTask, private val list: List<Any>) : Runnable {
    override fun run() {
        // Empty state is decided from the new list before the adapter is swapped.
        ArchivedListActivity.updateEmptyStateOf(owner.activity, list)
        ArchivedListActivity.getContentAdapter(owner.activity).b = list
        ArchivedListActivity.getContentAdapter(owner.activity).notifyDataSetChanged()
    }
}
