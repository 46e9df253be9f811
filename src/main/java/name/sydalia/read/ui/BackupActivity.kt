/*
 * Shows the backup screen; its sync button gets a BackupClickListener holding this activity, and
 * syncFromRemote runs RemoteSyncTask on the thread pool.
 */
package name.sydalia.read.ui

import android.os.Bundle
import app.read.ui.handlers.BackupClickListener
import app.read.ui.handlers.RemoteSyncTask
import app.thread.ThreadPoolManager
import com.github.anzewei.parallaxbacklayout.ParallaxBack
import kotlinx.android.synthetic.main.activity_backup.*
import name.sydalia.read.R
import name.sydalia.read.bean.XContent

@ParallaxBack
class BackupActivity : BaseActivity() {

    fun syncFromRemote() {
        ThreadPoolManager.getInstance().execute(RemoteSyncTask(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup)
        setTitleRes(R.string.toolbar_title_contents_store)

        btSyncFromRemote.setOnClickListener(BackupClickListener(this))
    }

    /**
     * A linear scan that returns true at the first equal site; an empty list gives false.
     */
    fun containsSite(contents: List<XContent>, one: XContent): Boolean {
        contents.forEach {
            if (it.site == one.site) {
                return true
            }
        }
        return false
    }
}
