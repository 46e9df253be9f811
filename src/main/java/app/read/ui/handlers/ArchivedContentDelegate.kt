/*
 * Binds one archived content row: it derives the host from the item's site, then fills the title,
 * source and time text views.
 */
package app.read.ui.handlers

import android.content.Context
import app.category.ui.extractHost
import ui.delegate.DelegateAdapter
import ui.delegate.CommonViewHolder
import org.ocpsoft.prettytime.PrettyTime
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.ArchivedListActivity

class ArchivedContentDelegate(activity: ArchivedListActivity, context: Context, layoutId: Int) : DelegateAdapter<XContent>(context, layoutId) {
    override fun convert(holder: CommonViewHolder?, item: XContent?, position: Int) {
        val xContent = item as XContent?
        if (xContent != null) {
            // The host is stored back on the item itself and is worked out again on every bind. A
            // null item is skipped, so its row shows empty values.
            xContent.host = xContent.site.extractHost()
        }
        holder?.setText2(R.id.content_title, xContent?.name)
        holder?.setText2(R.id.content_source, xContent?.host)
        // PrettyTime turns the creation date into relative text such as "3 days ago".
        holder?.setText2(R.id.tv_time, PrettyTime().format(xContent?.createdAt))

    }

}
