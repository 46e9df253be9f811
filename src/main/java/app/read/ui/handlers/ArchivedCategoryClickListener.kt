package app.read.ui.handlers

import android.support.v7.widget.RecyclerView
import android.view.View
import ui.delegate.i_2
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedCategoryClickListener(private val activity: ArchivedListActivity) : i_2() {
    override fun a(itemView: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val item = ArchivedListActivity.getCategoryAdapter(activity).b[position]
        val category = item as XCategory
        // Tapping a row selects that category; position must index the adapter's current list.
        ArchivedListActivity.selectCategory(activity, category)
    }
}
