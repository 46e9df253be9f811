/*
 * Removes one item from the main list adapter and then refreshes the empty-state view so it
 * reflects the new count.
 */
package app.read.ui.handlers

import logging.Logger
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class RemoveContentTask(
    val owner: ContentRemovedObserver,
    val content: XContent?
) : Runnable {

    override fun run() {
        // The safe call logs null when the content itself is null.
        Logger.debug(
            "remove main ${content?.name}"
        )
        owner.activity.mAdapter.removeData(content)
        owner.activity.updateEmptyState()
    }
}
