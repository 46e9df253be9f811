package testing

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.arch.lifecycle.Observer
import android.os.Looper
import app.category.ui.SourceType
import app.content.AppDatabaseManager
import app.content.ContentRepository2
import app.content.DatabaseHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sun.net.httpserver.HttpServer
import name.sydalia.read.bean.XContent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Shared steps for the Robolectric tests: a fresh database per test (the app keeps its database
 * and repository in process singletons) and waiting for work done on the thread pool.
 */
object TestSupport {

    /** Drops the singletons that hold the previous test's database, then opens a new one. */
    fun freshDatabase(): ContentRepository2 {
        AppDatabaseManager.setInstance(null)
        DatabaseHolder.setInstance(null)
        return ContentRepository2.getInstance(RuntimeEnvironment.getApplication(), SourceType.LOCAL, true)
    }

    /**
     * A fresh database, once the intro article that its creation seeds is stored and its
     * "addContent" event delivered. Screens opened after this load it with their first query (the
     * seed runs on the pool, so a screen opened on a database not yet created may load before it
     * is stored, or get the event as well).
     */
    fun openWithIntro(): ContentRepository2 {
        val owner = ResumedOwner()
        var seeded = false
        LiveEventBus.get().with("addContent", XContent::class.java).observe(owner, Observer { seeded = true })
        val repository = freshDatabase()
        offMain { repository.searchContents("all") }
        waitFor { seeded }
        owner.registry.markState(Lifecycle.State.DESTROYED)
        return repository
    }

    /** A lifecycle owner that is resumed until the test marks it otherwise. */
    class ResumedOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { markState(Lifecycle.State.RESUMED) }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Runs the main looper until [condition] holds; pool tasks post their results there. A [step]
     * runs its clock on that much each round, for tasks posted with a delay.
     */
    fun waitFor(timeoutMs: Long = 10_000, step: Duration = Duration.ZERO, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs} ms")
            Thread.sleep(20)
        }
    }

    /** Runs [block] on a worker thread, as the app's tasks do: Room refuses the main thread. */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching(block) }
        worker.start()
        worker.join()
        return result!!.getOrThrow()
    }

    /** A started server on 127.0.0.1 answering each path with a page of the given title. */
    fun pageServer(vararg titles: Pair<String, String>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            for ((path, title) in titles) createContext(path) {
                val page = "<html><head><title>$title</title></head><body>x</body></html>".toByteArray()
                it.sendResponseHeaders(200, page.size.toLong())
                it.responseBody.use { out -> out.write(page) }
            }
            start()
        }
}
