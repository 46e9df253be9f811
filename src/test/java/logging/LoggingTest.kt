/*
 * Checks that Logger calls reach android.util.Log under the XApp tag, as captured by ShadowLog.
 * Format arguments are applied, and a throwable adds its message and a stack trace line. An empty
 * message is replaced by a placeholder. Arrays, nested ones included, are printed by content, and
 * a lone string with a percent sign is logged unchanged.
 */
package logging

import android.util.Log
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** XApplication (created by Robolectric) joins Logger to android.util.Log through PrettyFormatStrategy. */
@RunWith(RobolectricTestRunner::class)
class LoggingTest {

    @Test
    fun loggerReachesAndroidLogWithArgumentsStackTracePlaceholderAndArrays() {
        ShadowLog.clear()
        Logger.debug("x %d", 1)
        // 6 and 5 are the Log.ERROR and Log.WARN levels that the assertions below look for.
        Logger.tree.logWithThrowable(6, IllegalStateException("boom"), "save %s failed", "a")
        Logger.tree.logWithThrowable(5, null, "")
        Logger.tree.logObject(intArrayOf(1, 2))
        Logger.tree.logObject(arrayOf(arrayOf("a"), "b"))
        Logger.tree.logObject("100%")

        val logs = ShadowLog.getLogsForTag("XApp")
        fun logged(type: Int, text: String) = logs.any { it.type == type && it.msg.contains(text) }
        assertTrue(logged(Log.DEBUG, "x 1"))
        assertTrue(logged(Log.ERROR, "save a failed : java.lang.IllegalStateException: boom"))
        assertTrue(logged(Log.ERROR, "at logging.LoggingTest"))
        assertTrue(logged(Log.WARN, "Empty/NULL log message"))
        assertTrue(logged(Log.DEBUG, "[1, 2]"))
        assertTrue(logged(Log.DEBUG, "[[a], b]"))
        assertTrue(logged(Log.DEBUG, "100%"))
    }
}
