/*
 * Receives text shared from other apps. A text/plain ACTION_SEND runs AddContentTask on the thread
 * pool with the subject and the text, each null replaced by an empty string.
 */
package name.sydalia.read.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.xread.add.AddContentTask
import app.xread.add.ContentParser
import app.category.ui.showToast
import app.thread.ThreadPoolManager
import logging.Logger

class AppendActivity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val action = intent.action
        val type = intent.type

        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        val sharedTitle =  intent.getStringExtra(Intent.EXTRA_SUBJECT)
        Logger.debug("sharedTitle is $sharedTitle")

        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                val mContentParser = ContentParser(this)
                mContentParser.context.showToast("添加中...")
                ThreadPoolManager.getInstance().execute(AddContentTask(mContentParser,sharedTitle ?: "",sharedText ?: ""))
            }
        }


        // This runs for every intent, so the activity never shows a screen of its own.
        finish()
    }
}
