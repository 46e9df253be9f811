package app.read.ui.handlers

import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class InsertContentTask(val owner: ContentInsertedObserver, val content: XContent) :
    Runnable {

    override fun run() {
        val adapter = owner.activity.mAdapter
        // The list's own query may already have brought this item (equal by id, objectId and site).
        if (content in adapter.items) return
        // Every row is rebound after the insert, since the positions below the top all shift by
        // one.
        adapter.items.add(0, content)
        adapter.notifyItemInserted(0)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        owner.activity.updateEmptyState()
    }
}
