/*
 * Binds rows of the reading screen's category list, where the add entry and ordinary categories
 * are drawn differently.
 */
package app.read.ui.handlers

import android.content.Context
import android.widget.Checkable
import ui.delegate.DelegateAdapter
import ui.delegate.CommonViewHolder
import android.view.View
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ReadActivity

@Suppress("UNCHECKED_CAST")
class CategoryDelegate(activity: ReadActivity, context: Context, layoutId: Int) : DelegateAdapter<XCategory>(context, layoutId) {

    override fun convert(holder: CommonViewHolder?, item: XCategory?, position: Int) {
        var item = item as XCategory?
        holder?.setText2(R.id.name_tv, item?.name)
        // The item must be non-null here. The add entry hides the checkbox and uses the strong
        // text color.
        if (item!!.isAddItem()) {
            holder?.setVisible(R.id.select_cb, false)
            holder?.setTextColor2(R.id.name_tv, R.color.color_strong_text)
        } else {
            // Ordinary rows show the checkbox and use the selectable text color.
            holder?.setVisible(R.id.select_cb, true)
            holder?.setTextColor2(R.id.name_tv, R.color.color_item_select_text)
            if (holder != null) {
                // The checkbox is set from isSelect on every bind, so a recycled row does not keep
                // an old checked state.
                val isChecked = item.isSelect
                (holder.findView<View>(R.id.select_cb) as Checkable).isChecked = isChecked
            }
        }
    }



}
