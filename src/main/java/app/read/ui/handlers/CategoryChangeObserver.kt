/*
 * Adds each emitted category to the reading screen's category adapter and selects it. A null value
 * throws at the selection step.
 */
package app.read.ui.handlers

import android.arch.lifecycle.Observer
import name.sydalia.read.bean.XCategory
import name.sydalia.read.ui.ReadActivity

class CategoryChangeObserver<T>(val activity: ReadActivity) : Observer<T> {
    override fun onChanged(t: T?) {

        val category = t as XCategory?
        activity.mCateAdapter.addData(category)
        activity.selectCategory(category!!)
    }

}
