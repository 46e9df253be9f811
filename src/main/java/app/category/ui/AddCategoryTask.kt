/*
 * Background task that inserts a category through the DAO, then posts a copy carrying the new id
 * on the addCategory event channel.
 */
package app.category.ui

import app.content.DatabaseHolder
import app.priority.PriorityThread
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.Logger
import name.sydalia.read.bean.XCategory

class AddCategoryTask( val dialogListener: CategoryDialogListener,  val category: XCategory) : PriorityThread()  {

    override fun run() {
        super.run()


        val categoryDao = DatabaseHolder.getInstance(dialogListener.context).categoryDao
        val id = categoryDao.addCategory(category)
        Logger.debug("插入成功===>$id")
        // The passed category keeps id 0; only this copy holds the id the DAO returned.
        val copy = category.copy(id = id.toInt())
        LiveEventBus.get().with("addCategory").post(copy)
    }

}
