/*
 * Base for the app's screens: the home button finishes the activity, and the title helpers set the
 * action-bar title and show the up arrow unless told not to.
 */
package name.sydalia.read.ui

import android.annotation.SuppressLint
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity()  {

    lateinit var menu: Menu

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item must be non-null.
        when (item!!.itemId){
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        val title = getString(titleRes)
        initTitle(title)
    }

    /**
     * The title line skips a null action bar, but the two calls after it need a non-null one.
     */
    fun initTitle(title: String, enableDisplayHome: Boolean = true) {
        supportActionBar?.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(enableDisplayHome)
        supportActionBar!!.setDisplayShowHomeEnabled(enableDisplayHome)
    }

    fun setSubtitle(msg: String) {
        supportActionBar?.subtitle = msg
    }
}
