/*
 * Copies content that exists remotely but not locally into the local store, on a background
 * thread. It loads every remote and every local item, then checks each remote item against the
 * local list with the activity's containsSite. Each missing item is added to the local repository
 * and counted. The count is then shown as a toast on the UI thread.
 */
package app.read.ui.handlers

import android.util.Log
import app.content.ContentRepository2
import app.category.ui.SourceType
import app.priority.PriorityThread
import logging.Logger
import kotlin.jvm.internal.Ref.IntRef
import name.sydalia.read.XApplication
import name.sydalia.read.ui.BackupActivity

class RemoteSyncTask(val activity: BackupActivity) : PriorityThread() {
    override fun run() {
        super.run()
        val remoteList =
            ContentRepository2.getInstance(XApplication.sAppContext, SourceType.REMOTE, true).searchContents("all")
        val localList =
            ContentRepository2.getInstance(XApplication.sAppContext, SourceType.LOCAL, true).searchContents("all")
        // The count is held in an IntRef so the notify task reads the final total after the loop
        // ends.
        val missingCount = IntRef()
        missingCount.element = 0
        // Both lists are forced non-null, so a failed load throws here. The local list is not
        // reloaded after each add.
        remoteList!!.forEach {
            val contains = activity.containsSite(localList!!, it)
            if (!contains) {
                missingCount.element = missingCount.element + 1
                Logger.tree.logWithThrowable(Log.ERROR, null, "${it.name} 还不在本地")
                //本地完全没有，插入数据库
                val localRepo = ContentRepository2.getInstance(
                    XApplication.sAppContext,
                    SourceType.LOCAL,
                    false
                )
                // For example, if three remote items are missing from the local list, three adds
                // run and the toast reports 3.
                localRepo.add(it)
            } else {
                Logger.debug("${it.name} 在本地")
            }
        }
        activity.runOnUiThread(RemoteSyncNotifyTask(this, missingCount))
    }

}
