/*
 * Dialog click handler that validates the typed name, builds an XCategory and hands the insert to
 * AddCategoryTask through the shared thread pool.
 */
package app.category.ui

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import app.thread.ThreadPoolManager
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import java.util.Date

class CategoryDialogListener( val input: EditText,   val context: Context ): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val text = input.text.toString()
        // Only zero-length text is rejected here; a name made of spaces is accepted.
        if(TextUtils.isEmpty(text)){
            Toast.makeText(context, R.string.category_name_empty, Toast.LENGTH_SHORT).show()
            return
        }

        // 增加分类
        val category = XCategory(0, name = text, createdAt = Date())
        // Id 0 is a placeholder; passing this lets the task reach the context for the DAO and post
        // the copy with the stored id.
        val addCategoryTask = AddCategoryTask(this, category)
        ThreadPoolManager.getInstance().execute(addCategoryTask)

    }

}
