/*
 * Shows the saved XContent list under one of three filters (all, read or unread) and keeps the
 * list view and a hint text in step with what was loaded. onCreate sets up pull-to-refresh, the
 * list with its divider and its MainContentDelegate adapter, and the removeContent and addContent
 * subscriptions on LiveEventBus. It then starts ListenerClipboardService and runs the first load.
 * loadContents sets the subtitle from currentFilter, turns on the refresh spinner and gives a
 * LoadContentsTask holding this activity to the shared thread pool. showContents and
 * updateEmptyState switch between the list and tvPoint, and their empty message is built from the
 * action bar subtitle.
 */
package name.sydalia.read.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.category.ui.ShapeDrawableBuilder
import app.read.ui.handlers.MainContentDelegate
import app.read.ui.handlers.ContentInsertedObserver
import app.read.ui.handlers.ContentItemClickListener
import app.read.ui.handlers.ContentRemovedObserver
import app.read.ui.handlers.LoadContentsTask
import app.read.ui.handlers.MainRefreshListener
import app.thread.ThreadPoolManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_main.*
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import ui.delegate.DelegateAdapter

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the first load; being lateinit, reading it before onCreate
     * throws.
     */
    lateinit var mAdapter: DelegateAdapter<XContent>
    /**
     * Only ever holds "all", "read" or "unread" from the shown code; starting at "unread" means
     * the first load in onCreate runs under the unread filter.
     */
    var currentFilter = "unread"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        // The distance is in pixels, so the list must be pulled down 400 px before a refresh
        // starts.
        swipeLayout.setDistanceToTriggerSync(400)
        swipeLayout.setOnRefreshListener(MainRefreshListener(this))

        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The divider is a drawable built with size 1 by 1, so each row gets a thin separator
        // line.
        itemDecoration.setDrawable(
                ShapeDrawableBuilder().apply {
                    setColor("#f5f5f5")
                    setSize(1, 1)
                }.build()
        )
        rvList.addItemDecoration(itemDecoration)

        // The adapter must be attached before loadContents below, because showContents writes its
        // items straight into mAdapter.
        mAdapter = MainContentDelegate(this, this, R.layout.item_content)
        mAdapter.itemClickListener = ContentItemClickListener(this)
        rvList.adapter = mAdapter

        // 初始加载
        loadContents()

        // 设置事件
        LiveEventBus.get().with("removeContent", XContent::class.java)
            .observe(this, ContentRemovedObserver(this))
        // Both observers are bound to this activity as lifecycle owner, so they only receive
        // events while the activity is alive.
        LiveEventBus.get().with("addContent", XContent::class.java)
            .observe(this, ContentInsertedObserver(this))

        // 启动剪切板监听服务
        startService(Intent(this, ListenerClipboardService::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Kept on the inherited menu property; menu!! throws if the framework passes null.
        this.menu = menu!!
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The three navigation ids open their screens and reach the final return true; every other
        // id is first mapped to a filter string, with "" for an unknown id.
        when {
            item!!.itemId == R.id.menu_setting -> startActivity(Intent(this, SettingActivity::class.java))
            item.itemId == R.id.menu_backup -> startActivity(Intent(this, BackupActivity::class.java))
            item.itemId == R.id.menu_archived -> startActivity(Intent(this, ArchivedListActivity::class.java))
            else -> return when (val filter = when (item.itemId) {
                R.id.filter_all -> "all"
                R.id.filter_read -> "read"
                R.id.filter_unread -> "unread"
                else -> ""
            }) {
                "all", "read", "unread" -> {
                    currentFilter = filter
                    loadContents()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Any currentFilter value other than the three known ones gets the same subtitle label as
     * "all".
     */
    fun loadContents() {
        val title = when (currentFilter) {
            "all" -> "全部"
            "read" -> "已阅读"
            "unread" -> "待阅读"
            else -> "全部"
        }
        setSubtitle(title)
        // The spinner is switched on here, and this method never switches it off.
        swipeLayout.isRefreshing = true
        // The task gets the activity itself and runs on the ThreadPoolManager singleton, off the
        // main thread.
        ThreadPoolManager.getInstance().execute(LoadContentsTask(this))
    }

    // Shows the hint text instead of the list while the adapter holds no items
    fun updateEmptyState() {
        if (mAdapter.itemCount == 0) {
            tvPoint.visibility = View.VISIBLE
            rvList.visibility = View.INVISIBLE
            // The hint is built from the action bar subtitle, so it names the label set by
            // loadContents; supportActionBar!! throws if no action bar was set.
            tvPoint.text = "还没有" + supportActionBar!!.subtitle
        } else {
            tvPoint.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    /**
     * A null list counts as a failed load: it shows an error text in place of the list and leaves
     * the adapter's old items as they were.
     */
    fun showContents(blogs: List<XContent>?) {
        if (blogs == null) {
            tvPoint.visibility = View.VISIBLE
            rvList.visibility = View.INVISIBLE
            tvPoint.text = "获取数据异常"
        } else {
            // The whole list is replaced and every row is redrawn, not just the changed ones.
            mAdapter.items = blogs
            mAdapter.notifyDataSetChanged()
            // Repeats the same empty check as updateEmptyState, now against the new items.
            if (mAdapter.itemCount == 0) {
                tvPoint.visibility = View.VISIBLE
                rvList.visibility = View.INVISIBLE
                tvPoint.text = "还没有" + supportActionBar!!.subtitle
            } else {
                tvPoint.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            }
        }
    }
}
