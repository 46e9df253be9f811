/*
 * Click handler that starts pulling remote content into local storage through the backup activity.
 */
package app.read.ui.handlers

import android.view.View
import name.sydalia.read.ui.BackupActivity

class BackupClickListener(val activity: BackupActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.syncFromRemote()
    }

}
