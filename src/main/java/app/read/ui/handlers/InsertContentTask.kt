package app.read.ui.handlers

import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class InsertContentTask(val owner: ContentInsertedObserver, val content: XContent) :
    Runnable {

    override fun run() {
        val adapter = owner.activity.mAdapter
        // Every row is rebound after the insert, since the positions below the top all shift by
        // one.
        adapter.items.add(0, content)
        adapter.notifyItemInserted(0)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        owner.activity.updateEmptyState()
    }
}
