/*
 * Watches the system clipboard while the service runs and, when a clip consists of a single link,
 * shows a floating add button wired to ClipboardClickListener. onCreate registers clipWrapper,
 * which wraps clipListener, with the clipboard notifier, and onDestroy removes that same wrapper.
 * showClipDialog reads the primary clip and hands its text to showLinkFloatWindow. That method
 * checks the paste-to-save setting and the shape of the link, replaces any window still showing,
 * then builds, shows and repositions the button. showSiteFloatWindow builds a full-width panel for
 * a site, and hideFloatWindow hides the current window and disposes of the default-tagged one.
 */
package name.sydalia.read.copylink.clipboard

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.clipboard.AddContentClickListener
import app.clipboard.ClipboardCallbackWrapper
import app.clipboard.ClipboardClickListener
import app.clipboard.ClipboardFunction
import app.clipboard.ClipboardNotifier
import app.clipboard.ClipboardRunnable
import app.clipboard.FloatClickListener
import app.clipboard.ImageSizeUpdater
import app.clipboard.SystemClipboardNotifier
import app.category.ui.SettingsStore
import logging.Logger
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.MoveType
import com.yhao.floatwindow.Screen
import com.yhao.floatwindow.Util
import java.util.regex.Pattern
import name.sydalia.read.R
import name.sydalia.read.XApplication

class ListenerClipboardService : Service() {
    private val clipListener =  ClipboardFunction(this@ListenerClipboardService)
    private var clipboardManager : ClipboardNotifier = SystemClipboardNotifier(XApplication.sAppContext)
    private val settingsHelper = SettingsStore(XApplication.sAppContext)
    /**
     * The same instance goes to both addListener and removeListener, which is why it is kept in a
     * field.
     */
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

    /**
     * One instance is shared by every link window. It is posted with a delay on each new button
     * and removed from the old window's view before that window is replaced.
     */
    internal val dismissRunnable = ClipboardRunnable(this)

    /**
     * Shows the link window for the text of the current primary clip, if it has any.
     */
    fun showClipDialog() {
        // Only item 0 of the clip is read. The cast holds only while clipboardManager is still the
        // SystemClipboardNotifier it starts as. A missing clip or an item with no text gives null,
        // and nothing is shown.
        val text = (clipboardManager as SystemClipboardNotifier).clipboardManager.primaryClip?.getItemAt(0)?.text
        if (text != null) showLinkFloatWindow(text.toString())
    }

    fun showLinkFloatWindow(clipboardContent: String) {
        val copyLinkAndRead = getString(R.string.preference_xread_paste_to_save_enable)
        val copyLinkAndReadDefault = false
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // isEnable from the default shared preferences only decides a log line. The check that
        // returns is the SettingsStore one below, which uses the same key resource.
        val isEnable = sp.getBoolean(copyLinkAndRead, copyLinkAndReadDefault)
        if (!isEnable) Logger.debug("拷贝链接即复制功能未开启 sp")
        if (!settingsHelper.isEnabled(R.string.preference_xread_paste_to_save_enable)) {
            Logger.debug("拷贝链接即复制功能未开启 tyay")
            return
        }
        // The pattern takes a scheme, then ://, then every following non-whitespace character, so
        // a match stops at the first space or line break.
        val compile = Pattern.compile("[a-zA-z]+://[^\\s]*", Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
        val matcher = compile.matcher(clipboardContent)

        val clipLink = if (matcher.find()) matcher.group(0) else ""

        if (clipLink != clipboardContent) {
            Logger.tree.logWithThrowable(Log.ERROR, null, "clip text not link ==>$clipboardContent")
            return
        }
        Logger.debug("clip link ===> $clipboardContent")

        val floatButton = ImageView(this)
        floatButton.setImageResource(R.drawable.ic_add)
        // 20*1000 ms is 20000 ms, so dismissRunnable runs 20 seconds after posting unless it is
        // first removed from this view.
        floatButton.postDelayed(dismissRunnable,20*1000)

        floatButton.setOnClickListener(
            ClipboardClickListener(
                this,
                floatButton,
                clipLink
            )
        )

        // A window that still shows gives way to this link's; its pending dismissal goes with it.
        FloatWindow.get()?.let { it.builder.view.removeCallbacks(dismissRunnable); hideFloatWindow() }

        // 创建悬浮窗
        val builder = FloatWindow.Builder(XApplication.sAppContext)
        builder.view = floatButton
        builder.moveType = MoveType.SLIDE
        builder.slideLeftMargin = 0
        builder.slideRightMargin = 0 // 至顶部位置
        builder.desktopShow = true
        // The window is built before the FloatWindow.get() calls below read a window back to show
        // and move it.
        builder.build()

        FloatWindow.get().show()

        // 移动悬浮窗
        val floatWindow = FloatWindow.get()
        val sizeType = Screen.HEIGHT
        val windowBuilder = floatWindow.builder
        if (windowBuilder.moveType == MoveType.FIXED) {
            throw IllegalArgumentException("FloatWindow of this tag is not allowed to move!")
        }
        // sizeType is HEIGHT, so the offset is 10% of floatWindow.screenHeight. For example, 1920 gives 192.
        windowBuilder.y = ((if (sizeType == Screen.WIDTH) floatWindow.screenWidth else floatWindow.screenHeight) * 0.1f).toInt()
        // The window is already showing, so the new y is pushed to the live view through updateY
        // instead of only being stored on the builder.
        floatWindow.floatView.updateY(floatWindow.builder.y)
        // post defers ImageSizeUpdater until the button's message queue reaches it, which is after
        // the window has been shown above.
        floatButton.post(ImageSizeUpdater(this, floatButton))
    }

    fun showSiteFloatWindow(siteUrl:String) {

        val inflater = XApplication.sAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the layout's own root parameters come from no parent; the width is set
        // on the builder instead.
        val floatView = inflater.inflate(R.layout.pop_window_view,null)
        val tvSite = floatView.findViewById<TextView>(R.id.tvSite)

        val btAdd = floatView.findViewById<TextView>(R.id.btAdd)
        val tvSetting = floatView.findViewById<TextView>(R.id.tvSetting)
        val btCancel = floatView.findViewById<TextView>(R.id.btCancel)

        tvSite.text = siteUrl

        btAdd.setOnClickListener(AddContentClickListener(this,siteUrl))

        // Cancel and settings share FloatClickListener and are told apart only by its first
        // argument.
        btCancel.setOnClickListener(FloatClickListener(0, this))
        tvSetting.setOnClickListener(FloatClickListener(1, this))

        // 创建悬浮窗
        val builder = FloatWindow.Builder(XApplication.sAppContext)
        val sizeType = Screen.WIDTH
        // sizeType is WIDTH, so only the Util.getScreenWidth branch runs. The factor 1.0f keeps the full value.
        builder.width = ((if (sizeType == Screen.WIDTH) Util.getScreenWidth(builder.context) else Util.getScreenHeight(builder.context)) * 1.0f).toInt()
        builder.moveType = MoveType.INACTIVE
        builder.slideLeftMargin = 0
        builder.slideRightMargin = 0 // 至顶部位置
        builder.view = floatView
        builder.desktopShow = true
        builder.build()

        FloatWindow.get().show()

    }


    fun hideFloatWindow(){
        FloatWindow.get().hide()
        // 移除默认悬浮窗
        val windows = FloatWindow.windows
        // If the default-tagged entry exists, it is fully disposed of: its view is dismissed,
        // isShow is cleared, its lifecycle receiver is unregistered with the builder's context, a
        // running animator is cancelled, and the entry is removed from FloatWindow.windows.
        if (windows != null && windows.containsKey("default_float_window_tag")) {
            val window = FloatWindow.windows["default_float_window_tag"]!!
            window.floatView.dismiss()
            window.isShow = false
            val removed = FloatWindow.windows["default_float_window_tag"]!!
            val receiver = removed.lifecycleReceiver
            if (receiver != null) {
                receiver.unregister(removed.builder.context)
            }
            val animator = removed.animator
            if (animator != null && animator.isRunning) {
                removed.animator.cancel()
            }
            FloatWindow.windows.remove("default_float_window_tag")
        }
    }

}
