package app.read.ui.handlers

import android.content.DialogInterface
import name.sydalia.read.ui.ReadActivity

class ReadDialogClickListener(val activity: ReadActivity) : DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so every button of the dialog deletes the item.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.deleteContent()
    }
}
