package app.read.ui.handlers

import android.content.Context
import android.widget.Checkable
import ui.delegate.b_2
import ui.delegate.c_2
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ReadActivity

@Suppress("UNCHECKED_CAST")
class CategoryDelegate(activity: ReadActivity, context: Context, layoutId: Int) : b_2<Any?>(context, layoutId) {

    override fun a(holder: c_2?, item: Any?, position: Int) {
        var item = item as XCategory?
        holder?.a(R.id.name_tv, item?.name)
        // The add entry and real categories get different checkbox and text-colour settings; a
        // null item throws here.
        if (item!!.isAddItem) {
            holder?.a(R.id.select_cb, false)
            holder?.a(R.id.name_tv, R.color.color_strong_text)
        } else {
            holder?.a(R.id.select_cb, true)
            holder?.a(R.id.name_tv, R.color.color_item_select_text)
            if (holder != null) {
                // Checkbox state mirrors isSelect and is reapplied on every bind, since recycled
                // views keep old state.
                val isChecked = item.isSelect
                (holder.a(R.id.select_cb) as Checkable).isChecked = isChecked
            }
        }
    }



}
