package app.read.ui.handlers

import app.content.ContentRepository2
import app.category.ui.SourceType
import app.priority.c_2
import logging.e_2
import kotlin.jvm.internal.Ref.IntRef
import name.sydalia.read.XApplication
import name.sydalia.read.ui.BackupActivity

class RemoteSyncTask(val activity: BackupActivity) : c_2() {
    override fun run() {
        super.run()
        val remoteList =
            ContentRepository2.getInstance(XApplication.getAppContext(), SourceType.REMOTE, true).dataSource.searchContents("all")
        val localList =
            ContentRepository2.getInstance(XApplication.getAppContext(), SourceType.LOCAL, true).dataSource.searchContents("all")
        // Counts remote items missing locally, not failures; boxed in IntRef so the UI task reads
        // the final value.
        val errorCount = IntRef()
        errorCount.element = 0
        // Both lists must be non-null; a null search result throws here.
        remoteList!!.forEach {
            val contains = BackupActivity.containsSiteOf(activity, localList!!, it)
            if (!contains) {
                errorCount.element = errorCount.element + 1
                e_2.a.a(6, null, "${it.name} 还不在本地")
                //本地完全没有，插入数据库
                val localRepo = ContentRepository2.getInstance(
                    XApplication.getAppContext(),
                    SourceType.LOCAL,
                    false
                )
                // Missing items are added to local storage; items already present are left
                // untouched.
                localRepo.dataSource.add(it)
            } else {
                e_2.a("${it.name} 在本地")
            }
        }
        activity.runOnUiThread(RemoteSyncNotifyTask(this, errorCount))
    }

}
