package name.sydalia.read.copylink.clipboard

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.clipboard.AddContentClickListener
import app.clipboard.ClipboardCallbackWrapper
import app.clipboard.ClipboardClickListener
import app.clipboard.ClipboardFunction
import app.clipboard.ClipboardNotifier
import app.clipboard.ClipboardRunnable
import app.clipboard.ImageSizeUpdater
import app.clipboard.SystemClipboardNotifier
import app.category.ui.SettingsStore
import logging.Logger
import c.i.a.b.l
import java.util.regex.Pattern
import name.sydalia.read.R
import name.sydalia.read.XApplication
import unnamed.FloatClickListener

/**
 * Watches the clipboard through clipListener and shows float windows for copied links and sites.
 * The listener is registered in onCreate and removed in onDestroy.
 */
class ListenerClipboardService : Service() {
    private val clipListener =  ClipboardFunction(this@ListenerClipboardService)
    private var clipboardManager : ClipboardNotifier = SystemClipboardNotifier(XApplication.sAppContext)
    private val settingsHelper = SettingsStore(XApplication.sAppContext)
    private val clipWrapper = ClipboardCallbackWrapper(clipListener)

     override fun onBind(intent: Intent): IBinder { TODO("Return the communication channel to the service.") }

    override fun onCreate() {
        super.onCreate()
        clipboardManager.addListener(clipWrapper)
    }
    override fun onDestroy() {
        super.onDestroy()
        clipboardManager.removeListener(clipWrapper)
    }

    internal val dismissRunnable = ClipboardRunnable(this)

    /**
     * Shows the link window for the text of the current primary clip, if it has any.
     */
    fun showClipDialog() {
        val text = (clipboardManager as SystemClipboardNotifier).clipboardManager.primaryClip?.getItemAt(0)?.text
        if (text != null) showLinkFloatWindow(text.toString())
    }

    fun showLinkFloatWindow(clipboardContent: String) {
        val copyLinkAndRead = getString(R.string.preference_xread_paste_to_save_enable)
        val copyLinkAndReadDefault = false
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        val isEnable = sp.getBoolean(copyLinkAndRead, copyLinkAndReadDefault)
        if (!isEnable) Logger.debug("拷贝链接即复制功能未开启 sp")
        // The preference check above only logs. This check is the one that stops the feature when
        // it is off.
        if (!settingsHelper.isEnabled(R.string.preference_xread_paste_to_save_enable)) {
            Logger.debug("拷贝链接即复制功能未开启 tyay")
            return
        }
        val compile = Pattern.compile("[a-zA-z]+://[^\\s]*", Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
        val matcher = compile.matcher(clipboardContent)

        val clipLink = if (matcher.find()) matcher.group(0) else ""

        if (clipLink != clipboardContent) {
            Logger.tree.logWithThrowable(6, null, "clip text not link ==>$clipboardContent")
            return
        }
        Logger.debug("clip link ===> $clipboardContent")

        val floatButton = ImageView(this)
        floatButton.setImageResource(R.drawable.ic_add)
        // dismissRunnable runs 20*1000 = 20,000 ms after this is posted.
        floatButton.postDelayed(dismissRunnable,20*1000)

        floatButton.setOnClickListener(
            ClipboardClickListener(
                this,
                floatButton,
                clipLink
            )
        )

        // A window that still shows gives way to this link's; its pending dismissal goes with it.
        c.i.a.b_2.a()?.let { it.a_4.b.removeCallbacks(dismissRunnable); hideFloatWindow() }

        // 创建悬浮窗
        val builder = c.i.a.b_2.a_2(XApplication.sAppContext)
        builder.b = floatButton
        builder.j = c.i.a.a.a_2.SLIDE
        builder.k = 0
        builder.l = 0 // 至顶部位置
        builder.o = true
        builder.a()

        c.i.a.b_2.a().b()

        // 移动悬浮窗
        val floatWindow = c.i.a.b_2.a() as l
        val sizeType = c.i.a.a.b_2.HEIGHT
        val windowBuilder = floatWindow.a_4
        // A window of type FIXED may not be moved. The builder above set SLIDE.
        if (windowBuilder.j == c.i.a.a.a_2.FIXED) {
            throw IllegalArgumentException("FloatWindow of this tag is not allowed to move!")
        }
        // sizeType is HEIGHT, so the offset is 10% of floatWindow.o. For example, 1920 gives 192.
        windowBuilder.g = ((if (sizeType == c.i.a.a.b_2.WIDTH) floatWindow.n else floatWindow.o) * 0.1f).toInt()
        floatWindow.b.b(floatWindow.a_4.g)
        // Posted so it runs on a later pass of the view's message queue, not during this call.
        floatButton.post(ImageSizeUpdater(this, floatButton))
    }

    /**
     * Shows siteUrl with add, cancel and setting buttons. Cancel and setting share
     * FloatClickListener and differ only by its first argument.
     */
    fun showSiteFloatWindow(siteUrl:String) {

        val inflater = XApplication.sAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val floatView = inflater.inflate(R.layout.pop_window_view,null)
        val tvSite = floatView.findViewById<TextView>(R.id.tvSite)

        val btAdd = floatView.findViewById<TextView>(R.id.btAdd)
        val tvSetting = floatView.findViewById<TextView>(R.id.tvSetting)
        val btCancel = floatView.findViewById<TextView>(R.id.btCancel)

        tvSite.text = siteUrl

        btAdd.setOnClickListener(AddContentClickListener(this,siteUrl))

        btCancel.setOnClickListener(FloatClickListener(0, this))
        tvSetting.setOnClickListener(FloatClickListener(1, this))

        // 创建悬浮窗
        val builder = c.i.a.b_2.a_2(XApplication.sAppContext)
        val sizeType = c.i.a.a.b_2.WIDTH
        // sizeType is WIDTH, so only the f_2.i branch runs. The factor 1.0f keeps the full value.
        builder.c_4 = ((if (sizeType == c.i.a.a.b_2.WIDTH) a.a.a.b.f_2.i(builder.a) else a.a.a.b.f_2.h(builder.a)) * 1.0f).toInt()
        builder.j = c.i.a.a.a_2.INACTIVE
        builder.k = 0
        builder.l = 0 // 至顶部位置
        builder.b = floatView
        builder.o = true
        builder.a()

        c.i.a.b_2.a().b()

    }


    /**
     * Hides the current window, then tears down the entry stored under "default_float_window_tag".
     * A null map or a missing tag leaves everything as it is.
     */
    fun hideFloatWindow(){
        c.i.a.b_2.a().a()
        // 移除默认悬浮窗
        val windows = c.i.a.b_2.a
        if (windows != null && windows.containsKey("default_float_window_tag")) {
            val window = c.i.a.b_2.a["default_float_window_tag"] as l
            window.b.a()
            window.d = false
            val removed = c.i.a.b_2.a["default_float_window_tag"] as l
            val receiver = removed.c_4
            if (receiver != null) {
                receiver.unregister(removed.a_4.a)
            }
            val animator = removed.f
            if (animator != null && animator.isRunning) {
                removed.f.cancel()
            }
            // Removed last, because the steps above still read this entry from the map.
            c.i.a.b_2.a.remove("default_float_window_tag")
        }
    }

}
