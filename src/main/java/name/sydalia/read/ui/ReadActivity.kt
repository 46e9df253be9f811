/*
 * Shows one XContent, passed as the serializable "blog" extra, in a WebView. The options menu can
 * file it under a category, delete it, open it in an outside browser or mark it unread. Filing
 * goes through a bottom sheet whose list is filled by LoadCategoriesTask and whose confirm button
 * stays disabled until selectCategory leaves a category selected. Loading categories, deleting and
 * marking each run as a task on the ThreadPoolManager pool with this activity passed in.
 * getContent returns the same mContent that selectCategory edits.
 */
package name.sydalia.read.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import app.category.ui.ShapeDrawableBuilder
import app.read.ui.handlers.BottomSheetClickListener
import app.read.ui.handlers.CategoryDelegate
import app.read.ui.handlers.CategoryChangeObserver
import app.read.ui.handlers.CategoryItemClickListener
import app.read.ui.handlers.LoadCategoriesTask
import app.read.ui.handlers.DeleteContentTask
import app.read.ui.handlers.MarkReadTask
import app.read.ui.handlers.ReadDialogClickListener
import app.read.ui.handlers.RefreshListener
import app.read.ui.handlers.WebPageClient
import app.thread.ThreadPoolManager
import com.github.anzewei.parallaxbacklayout.ParallaxBack
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_readcontent.*
import name.sydalia.read.R
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent
import ui.delegate.DelegateAdapter

@ParallaxBack
class ReadActivity : BaseActivity() {

    /**
     * selectCategory writes the chosen category straight into this object, so callers of
     * getContent see that change.
     */
    private lateinit var mContent: XContent
    /**
     * Created each time the category menu item is picked; setCategories and selectCategory throw
     * if they run before that.
     */
    lateinit var mCateAdapter: DelegateAdapter<XCategory>
    /**
     * Both views are looked up in the bottom sheet when it opens and stay null until then, which
     * is why they are reached only through safe calls.
     */
    var confirmButton: TextView? = null
    var categoryList: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_readcontent)

        val webSettings = webview.settings
        webSettings.domStorageEnabled = true
        webview.settings.setAppCacheEnabled(true)
        webview.settings.useWideViewPort = true
        webview.settings.loadsImagesAutomatically = true
        webview.setWebViewClient(WebPageClient(this))

        // setMixedContentMode exists from API 21 on, so it is guarded; ALWAYS_ALLOW lets plain
        // HTTP resources load inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        webview.settings.blockNetworkImage = false

        setSupportActionBar(toolbar)
        // The cast throws if the "blog" extra is missing or is not an XContent.
        mContent = intent.getSerializableExtra("blog") as XContent
        // TextUtils.isEmpty treats null and an empty host alike, so the subtitle is left unset in
        // both cases.
        if (!TextUtils.isEmpty(mContent.host)) setSubtitle(mContent.host)
        webview.loadUrl(mContent.site)
        initTitle(mContent.name)

        // Pull-to-refresh triggers after a 300 px pull, shorter than the 400 px the main list
        // uses.
        swipeLayout.setDistanceToTriggerSync(300)
        swipeLayout.setOnRefreshListener(RefreshListener(this))

        // 分类变动事件
        LiveEventBus.get().with("addCategory", XCategory::class.java)
            .observe(this, CategoryChangeObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu!!
        menuInflater.inflate(R.menu.menu_read, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Unread content shows the category action and read content shows mark-unread, so for any
        // haveRead() result exactly one of the two is visible.
        menu?.findItem(R.id.menu_category)?.isVisible = !mContent.haveRead()
        menu?.findItem(R.id.menu_mark_unread)?.isVisible = mContent.haveRead()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.menu_category -> {
                // Each opening builds a new adapter and dialog, so nothing from an earlier sheet
                // carries over.
                mCateAdapter = CategoryDelegate(this, this, R.layout.item_category)
                val dialog = BottomSheetDialog(this, 0)
                dialog.setContentView(R.layout.view_bottomsheet)
                // The sheet is shown first, then its design_bottom_sheet container is made
                // transparent; window!! throws if the dialog has no window.
                dialog.show()
                dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent)
                categoryList = dialog.findViewById(R.id.categoryList)
                confirmButton = dialog.findViewById(R.id.confirmButton)
                // Starts disabled; only selectCategory enables it, once a category is selected.
                confirmButton?.isEnabled = false
                confirmButton?.setOnClickListener(BottomSheetClickListener(this, dialog))
                mCateAdapter.itemClickListener = CategoryItemClickListener(this)
                categoryList?.run {
                    layoutManager = LinearLayoutManager(this@ReadActivity, RecyclerView.VERTICAL, false)
                    addItemDecoration(DividerItemDecoration(this@ReadActivity, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(ShapeDrawableBuilder().apply {
                            setColor("#f5f5f5")
                            setSize(1, 1)
                        }.build())
                    })
                    adapter = mCateAdapter
                }
                // 启动加载
                ThreadPoolManager.getInstance().execute(LoadCategoriesTask(this))
            }
            // Deletion starts only from the positive button through ReadDialogClickListener; the
            // neutral button has no listener and just closes the dialog.
            R.id.menu_delete -> AlertDialog.Builder(this)
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("删除", ReadDialogClickListener(this))
                    .setNeutralButton("取消", null)
                    .create()
                    .show()
            R.id.menu_open_in_browser -> {
                val uri = Uri.parse(mContent.site)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Mark-unread reuses markRead with false.
            R.id.menu_mark_unread -> markRead(false)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun deleteContent() {
        ThreadPoolManager.getInstance().execute(DeleteContentTask(this))
    }

    /**
     * Replaces the items of the adapter created by the category menu item and redraws every row.
     */
    fun setCategories(categories: List<XCategory>) {
        mCateAdapter.items = categories
        mCateAdapter.notifyDataSetChanged()
    }

    /**
     * Toggles the tapped category and clears all others, so at most one stays selected. For
     * example, tapping A selects it and copies its id and name into mContent; tapping A again
     * unselects it, sets categoryId back to -1, clears categoryName and disables confirm.
     */
    fun selectCategory(category: XCategory) {
        category.isSelect = !category.isSelect
        if (category.isSelect) {
            mContent.categoryId = category.id
            mContent.categoryName = category.name
            confirmButton?.isEnabled = true
        } else {
            mContent.categoryId = -1
            mContent.categoryName = ""
            confirmButton?.isEnabled = false
        }
        mCateAdapter.items.forEach {
            if (it != category) {
                it.isSelect = false
            }
        }
        mCateAdapter.notifyDataSetChanged()
    }

    /**
     * Runs MarkReadTask with the given flag on the shared pool.
     */
    fun markRead(read: Boolean) {
        ThreadPoolManager.getInstance().execute(MarkReadTask(this, read))
    }

    fun getContent() = mContent
}
