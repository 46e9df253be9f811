package name.sydalia.read.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import name.sydalia.read.R

/**
 * Fired by the Custom Tab's action button. The browser puts the page URL in the intent data; it
 * is shared as plain text through a chooser.
 */
class ActionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val url = intent.dataString ?: return
        if (intent.getIntExtra("org.chromium.customtabsdemos.ACTION_SOURCE", -1) == 1) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, url)
            val chooser = Intent.createChooser(share, context.getString(R.string.app_action_share))
            // A receiver has no activity task of its own.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }
}
