package app.read.ui.handlers

import app.category.ui.showToast
import kotlin.jvm.internal.Ref.IntRef

/**
 * Shows a toast on the UI thread with the number of remote items that RemoteSyncTask added
 * locally.
 */
class RemoteSyncNotifyTask(private val owner: RemoteSyncTask, private val count: IntRef) : Runnable {
    override fun run() {
        owner.activity.showToast("从云端同步新增 ${count.element} 个未读")
    }
}
