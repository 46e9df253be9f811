/*
 * Lists archived content as two RecyclerViews: categories, and the contents of the selected
 * category. onCreate gives both lists one shared divider, starts LoadArchivedCategoriesTask on the
 * thread pool, and subscribes to removeContent events. The category and content adapters, their
 * click listeners, the tasks and the observer all receive this activity. selectCategory keeps at
 * most one category selected and loads its contents. updateEmptyState switches between the list
 * and the empty marker.
 */
package name.sydalia.read.ui

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import app.read.ui.handlers.ArchivedRemoveObserver
import app.read.ui.handlers.ArchivedCategoryDelegate
import app.read.ui.handlers.ArchivedCategoryClickListener
import app.read.ui.handlers.ArchivedContentDelegate
import app.read.ui.handlers.ArchivedContentClickListener
import app.read.ui.handlers.LoadArchivedCategoriesTask
import app.read.ui.handlers.LoadArchivedContentTask
import app.category.ui.ShapeDrawableBuilder
import app.thread.ThreadPoolManager
import ui.delegate.DelegateAdapter
import com.github.anzewei.parallaxbacklayout.ParallaxBack
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_category.*
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent

@ParallaxBack
class ArchivedListActivity : BaseActivity() {
    lateinit var mCateAdapter: DelegateAdapter<XCategory>
    lateinit var mContentAdapter: DelegateAdapter<XContent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.toolbar_title_archive)
        setContentView(R.layout.activity_category)

        mCateAdapter = ArchivedCategoryDelegate(this, this, R.layout.rv_item_category_select)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvCategory?.layoutManager = layoutManager
        // A 1 by 1 shape in #f5f5f5 draws the divider, and the same decoration object is added to
        // both lists.
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            val d = ShapeDrawableBuilder()
            d.setColor("#f5f5f5")
            d.setSize(1, 1)
            setDrawable(d.build())
        }
        rvCategory?.addItemDecoration(decoration)
        mCateAdapter.itemClickListener = ArchivedCategoryClickListener(this)
        rvCategory?.adapter = mCateAdapter

        //加载分类
        ThreadPoolManager.getInstance().execute(LoadArchivedCategoriesTask(this))

        rvContentList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvContentList.addItemDecoration(decoration)

        mContentAdapter = ArchivedContentDelegate(this, this, R.layout.rv_item_content_archived)
        mContentAdapter.itemClickListener = ArchivedContentClickListener(this)
        rvContentList.adapter = mContentAdapter

        // Observing with this activity as owner ties the subscription to the activity's lifecycle.
        LiveEventBus.get().with("removeContent", XContent::class.java).observe(this, ArchivedRemoveObserver(this))

    }

    fun selectCategory(category: XCategory) {
        // The tapped category is toggled and every other one is cleared, so at most one stays
        // selected. Tapping the selected one leaves none selected, yet LoadArchivedContentTask
        // still runs with it.
        category.isSelect = !category.isSelect
        for (it in mCateAdapter.items) {
            //取消当前的选中
            if (it != category) it.isSelect = false
        }
        mCateAdapter.notifyDataSetChanged()

        //加载数据
        ThreadPoolManager.getInstance().execute(LoadArchivedContentTask(this, category))
    }

    /**
     * contents must be non-null. INVISIBLE keeps the list's layout space while the empty marker
     * shows.
     */
    fun updateEmptyState(contents: List<XContent>?) {
        if (contents!!.isEmpty()) {
            emptyPoint.visibility = View.VISIBLE
            rvContentList.visibility = View.INVISIBLE
        } else {
            emptyPoint.visibility = View.INVISIBLE
            rvContentList.visibility = View.VISIBLE
        }
    }
}
