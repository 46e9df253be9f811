package app.read.ui.handlers

import android.content.Context
import app.category.ui.HostExtractor
import ui.delegate.b_2
import ui.delegate.c_2
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.MainActivity

class MainContentDelegate(activity: MainActivity, context: Context, layoutId: Int) : b_2<Any>(context, layoutId){
    override fun a(holder: c_2?, item: Any?, position: Int) {

        val xContent = item as XContent?
        if (xContent != null) {
            // Host is derived from site on each bind and written to the item before the source
            // text is set.
            xContent.host = HostExtractor.extractHost(xContent.site)
        }
        holder?.a(R.id.content_title, xContent?.name)
        holder?.a(R.id.content_source, xContent?.host)
        holder?.a(R.id.tv_time, i.a.a.b_2().a(xContent?.createdAt))

    }

}
