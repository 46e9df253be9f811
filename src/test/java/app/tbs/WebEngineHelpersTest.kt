/*
 * Exercises helpers around the web engine's SDK under Robolectric. It covers VideoPlayerManager's
 * fallback to a plain VideoView shown by VideoActivity, and its hand-off to the engine's player
 * through ReflectionProxy. It also covers DownloadListenerWrapper's routing of downloads,
 * TbsReaderPredownload with ReaderCallbackImpl, TbsLogHandler's messages into TbsLogReport, and
 * three file filters. Each test builds its objects directly and advances the main looper by hand
 * wherever work is posted. Singletons such as VideoPlayerManager.instance are reset because many
 * tests share one JVM.
 */
package app.tbs

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.VideoView
import app.video.VideoCallback
import com.tencent.smtt.export.external.DexLoader
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.TbsLogReport
import com.tencent.smtt.sdk.TbsReaderPredownload
import com.tencent.smtt.sdk.VideoActivity
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class WebEngineHelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun playFallsBackToAVideoViewThatTheVideoScreenShowsPausesAndReleases() {
        VideoPlayerManager.instance = null // holds an earlier test's application
        val manager = VideoPlayerManager.getInstance(app)
        // With a callback but no engine player loaded, play returns false. With no callback it
        // takes the VideoView path and returns true.
        assertFalse(manager.play("http://127.0.0.1/v.mp4", null, object : VideoCallback {}))
        assertTrue(manager.play("http://127.0.0.1/v.mp4", null, null))
        // The fallback starts an activity with the PLAY action, and the manifest resolves that
        // intent to VideoActivity.
        val play = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.smtt.tbs.video.PLAY", play.action)
        assertEquals(VideoActivity::class.java.name, app.packageManager.resolveActivity(play, 0)!!.activityInfo.name)
        val video: VideoView = manager.playerHolder.videoView
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(video).videoURIString)

        // Creating VideoActivity from that same intent attaches the manager's VideoView to its
        // window. Each lifecycle step then maps to a video state: resume starts, pause pauses, and
        // stop plus destroy stop the video and clear the holder's view and activity.
        val screen = Robolectric.buildActivity(VideoActivity::class.java, play).setup()
        assertSame(screen.get().window.decorView, video.parent)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        screen.pause()
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).currentVideoState)
        screen.stop().destroy()
        assertEquals(ShadowVideoView.STOP, shadowOf(video).currentVideoState)
        assertNull(manager.playerHolder.videoView)
        assertNull(manager.playerHolder.activity)

        // with the engine's player ready, a play with a callback goes to it, handing it the manager
        val player = Player()
        // target stands in for the loaded player instance. proxy resolves the player class by name
        // through a DexLoader, here backed by a ClassLoader that returns Player for any name
        // ending in TbsPlayerProxy.
        manager.playerHolder.target = player
        manager.playerHolder.proxy = ReflectionProxy(DexLoader(object : ClassLoader(app.classLoader) {
            override fun loadClass(name: String): Class<*> = if (name.endsWith("TbsPlayerProxy")) Player::class.java else super.loadClass(name)
        }))
        assertTrue(manager.play("http://127.0.0.1/w.mp4", null, object : VideoCallback {}))
        // Player records the url and callMode it received, so this shows the manager passing
        // callMode 1 for a call with a callback.
        assertEquals("http://127.0.0.1/w.mp4 1", player.played)
        assertSame(manager, player.owner)
    }

    /** Takes the place of the engine's player, which only the engine has. */
    class Player {
        var played = ""
        var owner: Any? = null
        /**
         * Records what the manager passed (the bundle's url and callMode, and the owner) so the
         * test can check each one.
         */
        fun play(bundle: Bundle, holder: FrameLayout, owner: Any): Boolean {
            played = "${bundle.getString("videoUrl")} ${bundle.getInt("callMode")}"
            this.owner = owner
            return true
        }
    }

    @Test
    fun downloadsGoToTheListenerOrOpenTheUrlExceptInWeChat() {
        val got = mutableListOf<String>()
        // The listener joins all five arguments into one string so the results of both overloads
        // can be compared directly.
        val listener = DownloadListener { url, agent, disposition, mime, length -> got += "$url $agent $disposition $mime $length" }
        val withListener = DownloadListenerWrapper(WebView(app), listener, false)
        withListener.onDownloadStart("u", "ua", "cd", "mt", 5L)
        // The nine-argument overload drops its extra arguments and passes on the same five, giving
        // the same string as the five-argument call.
        withListener.onDownloadStart("u", "x", null, "ua", "cd", "mt", 5L, "y", "z")
        assertEquals(listOf("u ua cd mt 5", "u ua cd mt 5"), got)

        // With no listener, the wrapper opens the URL in an ACTION_VIEW intent.
        DownloadListenerWrapper(WebView(app), null, false).onDownloadStart("http://127.0.0.1/f.zip", "ua", "cd", "mt", 5L)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("http://127.0.0.1/f.zip", open.dataString)

        // A context that reports the WeChat package name. With it, the same download starts no
        // activity.
        val weChat = object : ContextWrapper(app) {
            override fun getApplicationInfo() = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        }
        DownloadListenerWrapper(WebView(weChat), null, false).onDownloadStart("http://127.0.0.1/f.zip", "ua", "cd", "mt", 5L)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun readerPredownloadLogReportAndFileFilters() {
        // Registers pdf so it has a MIME type; zzz gets no mapping here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val events = mutableListOf<String>()
        val predownload = TbsReaderPredownload { ext, result -> events += "$ext $result" }
        predownload.c_4.addAll(listOf("pdf", "zzz", "doc"))
        // Results come back through the main looper, so it is advanced before the events are
        // checked.
        predownload.a(3, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf("pdf 0", "zzz -1"), events) // a failed extension ends the run
        predownload.d = true // paused: the queued "doc" waits
        predownload.a(3, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("doc"), predownload.c_4)
        // ReaderCallbackImpl reports to the same predownload. The two calls below together add a
        // single zzz -1 event, and doc is still not reported.
        val reader = ReaderCallbackImpl(predownload)
        reader.onCallBackAction(5012, 5014, null)
        reader.onCallBackAction(5012, 7, null)
        assertEquals(listOf("pdf 0", "zzz -1", "zzz -1"), events)

        val report = TbsLogReport()
        val handler = TbsLogHandler(report, Looper.getMainLooper())
        // Message 600 keeps arg1 as the event type only when obj is a TbsLogInfo, so type 8 with a
        // string payload adds nothing to pending.
        handler.handleMessage(Message.obtain(handler, 600, 7, 0, TbsLogReport.TbsLogInfo()))
        handler.handleMessage(Message.obtain(handler, 600, 8, 0, "not an info"))
        assertEquals(listOf(7), report.pending.map { it.eventType })
        // Message 601 empties the pending list.
        handler.handleMessage(Message.obtain(handler, 601))
        assertTrue(report.pending.isEmpty())

        // Both jar filters match only the lowercase extension, so a.JAR is rejected.
        // NonDexFileFilter accepts anything that is not .dex.
        assertEquals(listOf(true, false), listOf("a.jar", "a.JAR").map { JarFileFilter(TbsSettings()).accept(File(it)) })
        assertEquals(listOf(true, false), listOf("a.jar", "a.JAR").map { JarFileFilterBackup(TbsSettings()).accept(File(it)) })
        assertEquals(listOf(false, true), listOf("c.dex", "c.jar").map { NonDexFileFilter().accept(File(it)) })
    }
}
