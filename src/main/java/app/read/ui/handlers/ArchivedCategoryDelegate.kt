/*
 * Binds one archived category row by showing its name and painting the row background with one of
 * two color resources, chosen by the category's selected flag.
 */
package app.read.ui.handlers

import android.content.Context
import android.support.v4.content.ContextCompat
import ui.delegate.DelegateAdapter
import ui.delegate.CommonViewHolder
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedCategoryDelegate(private val activity: ArchivedListActivity, context: Context, layoutId: Int) : DelegateAdapter<XCategory>(context, layoutId) {
    override fun convert(holder: CommonViewHolder?, item: XCategory?, position: Int) {
        val category = item as XCategory?
        holder?.setText2(R.id.name_tv, category?.name)
        // The selected flag is forced non-null, so a null item throws here. Both branches set a
        // background, so a recycled row never keeps the previous item's highlight.
        if (category?.isSelect!!) {
            holder?.itemView?.background = ContextCompat.getDrawable(activity, R.color.shape_rect_normal_text_bg)
        } else {
            holder?.itemView?.background = ContextCompat.getDrawable(activity, R.color.shape_rect_transparent_bg)
        }


    }
}
