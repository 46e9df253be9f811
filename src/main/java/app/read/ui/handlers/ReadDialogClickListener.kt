package app.read.ui.handlers

import android.content.DialogInterface
import name.sydalia.read.ui.ReadActivity

class ReadDialogClickListener(val activity: ReadActivity) : DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so every button of the dialog marks the item read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        ReadActivity.markRead(activity)
    }
}
