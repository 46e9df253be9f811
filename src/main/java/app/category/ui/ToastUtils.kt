/*
 * Context extension that shows a message as a short toast.
 */
package app.category.ui

import android.content.Context
import android.widget.Toast

fun Context.showToast(msg: CharSequence) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
