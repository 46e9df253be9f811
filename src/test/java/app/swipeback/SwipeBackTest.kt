/*
 * Checks under Robolectric that an activity with the swipe-back setup gets a ParallaxBackLayout as
 * the first child of its decor view, with its content moved inside, and that SwipeBackCallbacks'
 * shared stack lets a SwipeBackListener find a previous activity only while that activity is
 * alive. The stack lives in a singleton, so the test clears it first and expects it to be empty
 * once both activities are destroyed.
 */
package app.swipeback

import android.view.ViewGroup
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout
import name.sydalia.read.R
import name.sydalia.read.ui.BackupActivity
import name.sydalia.read.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class SwipeBackTest {

    @Test
    fun parallaxBackActivityGetsTheLayoutAndFindsOnlyALivePreviousActivity() {
        TestSupport.openWithIntro()
        // The stack belongs to a singleton shared by every test in the JVM, so what it holds at
        // this point depends on test order.
        val stack = SwipeBackCallbacks.instance.stacks
        stack.activities.clear() // activities left over by earlier tests in this JVM
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Order matters here: main is set up first so it sits below backup on the stack and
        // becomes backup's previous activity.
        val backup = Robolectric.buildActivity(BackupActivity::class.java).setup()

        val decorChild = (backup.get().window.decorView as ViewGroup).getChildAt(0)
        assertTrue(decorChild is ParallaxBackLayout)
        assertEquals(R.id.pllayout, decorChild.id)
        assertSame(decorChild, backup.get().findViewById(R.id.pllayout))
        // the content moved into the layout
        assertNotNull(backup.get().findViewById(R.id.btSyncFromRemote))
        // MainActivity is not annotated
        assertFalse((main.get().window.decorView as ViewGroup).getChildAt(0) is ParallaxBackLayout)

        // A listener for backup looks one entry down the stack and finds main. For main, the
        // bottom entry, there is nothing below, so canGoBack is false.
        val back = SwipeBackCallbacks.SwipeBackListener(backup.get(), null)
        assertTrue(back.canGoBack())
        assertSame(main.get(), back.previousActivity)
        assertFalse(SwipeBackCallbacks.SwipeBackListener(main.get(), null).canGoBack())

        // Destroying main must drop it from both the activity list and the state map, after which
        // backup no longer has a previous activity.
        main.pause().stop().destroy()
        assertFalse(stack.activities.contains(main.get()) || stack.states.containsKey(main.get()))
        assertFalse(back.canGoBack())
        backup.pause().stop().destroy()
        assertTrue(stack.activities.isEmpty())
    }
}
