/*
 * Receives each inserted XContent and, 500 ms later, runs InsertContentTask through the list
 * view's message queue, so the adapter changes on the main thread.
 */
package app.read.ui.handlers

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class ContentInsertedObserver(val activity: MainActivity) : Observer<XContent> {
    override fun onChanged(t: XContent?) {
        val content: XContent = t as XContent
        activity.findViewById<RecyclerView>(R.id.rvList)
            .postDelayed(InsertContentTask(this, content), 500)

    }
}
