/*
 * Forwards each removed XContent, which may be null, to RemoveContentTask after a 500 ms delay
 * posted on the list view, so the adapter changes on the main thread.
 */
package app.read.ui.handlers

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class ContentRemovedObserver(val activity: MainActivity) : Observer<XContent> {
    override fun onChanged(t: XContent?) {
        val content: XContent? = t as XContent?
        activity.findViewById<RecyclerView>(R.id.rvList).postDelayed(
            RemoveContentTask(
                this,
                content
            ),
            500
        )
    }
}
