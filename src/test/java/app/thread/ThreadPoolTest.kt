/*
 * Tests ThreadPoolManager, a singleton shared across tests. execute runs PriorityThread tasks on
 * pool threads named IOThread, and the serial scheduler runs one task at a time, choosing among
 * waiting tasks by the priority passed to schedule. cancelTask removes a positive token's future
 * but leaves a negative token's entry in place. A cleared running flag makes execute throw.
 * Latches with timeouts order the steps across threads and keep a hang from blocking the suite.
 */
package app.thread

import app.priority.PriorityThread
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ThreadPoolTest {

    /**
     * Builds a task whose body runs in run(). The priority set here belongs to the task itself and
     * is separate from the priority given to schedule below.
     */
    private fun task(priority: ThreadPriority, body: () -> Unit) =
        object : PriorityThread() { override fun run() = body() }.also { it.priority = priority }

    @Test
    fun poolRunsTasksAndTheSerialSchedulerTakesWaitingTasksByPriority() {
        val pool = ThreadPoolManager.getInstance()
        val ran = CountDownLatch(1)
        var thread = ""
        pool.execute(task(ThreadPriority.LOW) { thread = Thread.currentThread().name; ran.countDown() })
        assertTrue(ran.await(5, SECONDS))
        assertTrue(thread, thread.startsWith("IOThread #"))

        // the first task blocks the single serial thread; the others wait and are taken by priority
        val started = CountDownLatch(1)
        val gate = CountDownLatch(1)
        val done = CountDownLatch(4)
        val order = Collections.synchronizedList(mutableListOf<String>())
        // Every task carries NORMAL priority itself, so only the priority given to schedule
        // decides the order in which waiting tasks run.
        fun serial(name: String, priority: ThreadPriority) = pool.serialScheduler.schedule(
            task(ThreadPriority.NORMAL) { if (name == "first") { started.countDown(); gate.await() }; order += name; done.countDown() }, priority)
        // The first task holds the single serial thread on the gate until the other three are
        // queued, so they are taken in priority order: REAL_TIME, HIGH, then LOW.
        serial("first", ThreadPriority.BACKGROUND)
        assertTrue(started.await(5, SECONDS))
        serial("low", ThreadPriority.LOW)
        serial("realtime", ThreadPriority.REAL_TIME)
        serial("high", ThreadPriority.HIGH)
        gate.countDown()
        assertTrue(done.await(5, SECONDS))
        assertEquals(listOf("first", "realtime", "high", "low"), order)
    }

    @Test
    fun nullTaskNegativeTokenAndStoppedPool() {
        val pool = ThreadPoolManager.getInstance()
        assertThrows(NullPointerException::class.java) { pool.execute(null) }
        val future: Future<*> = FutureTask<Unit> {}
        // futures is a map on the shared singleton, so entries are put in by hand and cleared
        // afterwards.
        pool.futures[-1] = future
        pool.futures[5] = future
        pool.cancelTask(-1)
        pool.cancelTask(5)
        // Token 5 is removed and the shared future ends up cancelled, while the entry for -1 stays
        // in the map.
        assertEquals(setOf(-1), pool.futures.keys)
        assertTrue(future.isCancelled)
        pool.futures.clear()
        try {
            // running is static and shared, so the finally block restores it even if the assertion
            // fails.
            ThreadPoolManager.running.set(false)
            val e = assertThrows(RuntimeException::class.java) { pool.execute(task(ThreadPriority.LOW) {}) }
            assertEquals("Thread pool has been shutdown", e.message)
        } finally {
            ThreadPoolManager.running.set(true)
        }
    }
}
