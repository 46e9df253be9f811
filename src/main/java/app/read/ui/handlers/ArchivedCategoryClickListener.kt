/*
 * Handles taps in the archived screen's category list by looking up the tapped row in the
 * activity's category adapter and selecting that category there.
 */
package app.read.ui.handlers

import android.support.v7.widget.RecyclerView
import android.view.View
import ui.delegate.OnItemClickListener
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedCategoryClickListener(private val activity: ArchivedListActivity) : OnItemClickListener() {
    override fun onItemClick(itemView: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val item = activity.mCateAdapter.items[position]
        // The cast throws ClassCastException if the row at that position is not an XCategory.
        val category = item as XCategory
        activity.selectCategory(category)
    }
}
