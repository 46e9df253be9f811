package testing

import android.os.Looper
import app.category.ui.SourceType
import app.content.AppDatabaseManager
import app.content.ContentRepository2
import app.content.DatabaseHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps for the Robolectric tests: a fresh database per test (the app keeps its database
 * and repository in process singletons) and waiting for work done on the thread pool.
 */
object TestSupport {

    /** Drops the singletons that hold the previous test's database, then opens a new one. */
    fun freshDatabase(): ContentRepository2 {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppDatabaseManager.setInstance(null)
        DatabaseHolder.setInstance(null)
        return ContentRepository2.getInstance(RuntimeEnvironment.getApplication(), SourceType.LOCAL, true)
    }

    /**
     * A fresh database, once the intro article that its creation seeds is stored. Screens opened
     * after this load it with their first query (the seed runs on the pool, so a screen opened on
     * a database not yet created may load before it is stored).
     */
    fun openWithIntro(): ContentRepository2 {
        val repository = freshDatabase()
        waitFor { offMain { repository.searchContents("all")!!.size } == 1 }
        return repository
    }

    /** Runs the main looper until [condition] holds; pool tasks post their results there. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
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
}
