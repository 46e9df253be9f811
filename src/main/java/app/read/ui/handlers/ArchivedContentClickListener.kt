/*
 * Opens the reader for a tapped archived item by building an intent for ReadActivity and passing
 * it the content at that adapter position.
 */
package app.read.ui.handlers

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import ui.delegate.OnItemClickListener
import name.sydalia.read.ui.ArchivedListActivity
import name.sydalia.read.ui.ReadActivity

class ArchivedContentClickListener(private val activity: ArchivedListActivity) : OnItemClickListener() {
    override fun onItemClick(itemView: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val intent = Intent(activity, ReadActivity::class.java)
        // The item goes under the extra key "blog", and the reading screen must read it back with
        // this same key.
        intent.putExtra("blog", activity.mContentAdapter.items[position])
        activity.startActivity(intent)

    }
}
