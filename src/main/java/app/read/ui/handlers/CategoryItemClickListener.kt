/*
 * Handles taps in the reading screen's category list. The add entry opens a dialog that asks for a
 * new category name, and any other row is selected on the activity.
 */
package app.read.ui.handlers

import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.category.ui.CategoryDialogListener
import app.category.ui.ShowKeyboardTask
import ui.delegate.OnItemClickListener
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ReadActivity

class CategoryItemClickListener(private val owner: ReadActivity) : OnItemClickListener() {

    override fun onItemClick(itemView: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val item = owner.mCateAdapter.items[position]
        val category = item as XCategory

        // Any type above zero counts as the add entry. AddCategoryTask gives that entry type 1.
        if (owner.mCateAdapter.items[position].type > 0) {
            //click add category
            //show input dialog
            val activity = owner
            // The inflated layout has no parent yet; the dialog becomes its parent through
            // setView.
            val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null)
            val editText = inflate.findViewById<View>(R.id.input) as EditText
            val view = inflate.findViewById<View>(R.id.title) as TextView
            view.setText(R.string.add_to_list)

            // CategoryDialogListener gets the EditText so it can read the typed name when OK is
            // pressed. Cancel has no listener, so it only closes the dialog.
            val alertDialog = AlertDialog.Builder(activity)
                    .setView(inflate)
                    .setPositiveButton(android.R.string.ok, CategoryDialogListener(editText, activity))
                    .setNegativeButton(android.R.string.cancel, null)
            alertDialog.show()

            // The keyboard task runs after 300 ms (200 + 100), which gives the dialog time to show
            // before the field is focused.
            view.postDelayed(ShowKeyboardTask(editText),200 + 100)
        } else {
            //click normal category
            val activity = owner
            activity.selectCategory(category)
        }
    }


}
