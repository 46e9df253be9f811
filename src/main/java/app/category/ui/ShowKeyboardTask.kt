/*
 * Runnable that focuses an EditText and asks the input method manager to show its soft keyboard.
 */
package app.category.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ShowKeyboardTask(val editText: EditText) : java.lang.Runnable {
    override fun run() {
        val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 一起获取到焦点才能弹出键盘
        editText.requestFocus();
        // Flags 0 requests no extra show flags.
        manager.showSoftInput(editText, 0);
    }

}
