/*
 * Click handler for a bottom-sheet option: it dismisses the sheet first, then calls markRead(true)
 * on the reading activity.
 */
package app.read.ui.handlers

import android.support.design.widget.BottomSheetDialog
import android.view.View
import name.sydalia.read.ui.ReadActivity

class BottomSheetClickListener(private val activity: ReadActivity, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.markRead(true)
    }
}
