/*
 * Application entry point that, at process start, publishes a static app context and then sets up
 * logging, swipe-back activity callbacks, the event bus and the X5 web kernel.
 */
package name.sydalia.read

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.xread.init.X5PreInitListener
import app.swipeback.SwipeBackCallbacks
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.LoggerAdapter
import logging.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.smtt.sdk.QbSdk

class XApplication : Application() {
    companion object {
        /** 在 Application 的 onCreate 里赋值 */
        @SuppressLint("StaticFieldLeak")
        lateinit var sAppContext : Context
            /**
             * Reading it before onCreate throws, because the lateinit property has no value yet.
             */
            private set
    }



    override fun onCreate() {
        super.onCreate()
        sAppContext = this
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(4)
            .tag("XApp")
            .build()
        // Logs carry the tag XApp, with no thread info and no stack method lines.
        Logger.addLogAdapter(LoggerAdapter(formatStrategy))

        val callback = SwipeBackCallbacks.instance
        this.registerActivityLifecycleCallbacks(callback)

        // With always-active off, lifecycle observers get events only while their owner is active.
        LiveEventBus.get().config()
            .supportBroadcast(this)
            .lifecycleObserverAlwaysActive(false)
            .autoClear(false)


        // x5内核初始化接口
        QbSdk.initX5Environment(applicationContext, X5PreInitListener())
    }



}
