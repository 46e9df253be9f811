package name.sydalia.read

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import name.sydalia.read.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.TestSupport
import java.io.File
import java.time.Duration

/**
 * The start command (see README): Robolectric creates XApplication and the launcher activity,
 * then this prints what the main screen shows and saves a screenshot under target/.
 * Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // A new install: the list's first query creates the database, whose callback seeds the intro.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val spinner = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        TestSupport.waitFor(step = Duration.ofMillis(100)) { activity.mAdapter.itemCount > 0 && !spinner.isRefreshing }

        println("== main screen")
        println("title:    " + activity.supportActionBar!!.title)
        println("subtitle: " + activity.supportActionBar!!.subtitle)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("row ${i + 1}:    " + row.findViewById<TextView>(R.id.content_title).text +
                    "  (" + row.findViewById<TextView>(R.id.content_source).text + ", " +
                    row.findViewById<TextView>(R.id.tv_time).text + ")")
        }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-main.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
