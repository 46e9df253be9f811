/*
 * Turns shared text into an XContent by taking its first URL-like substring. The title comes from
 * the caller if given, otherwise from the fetched page, otherwise the URL itself.
 */
package app.xread.add

import android.content.Context
import logging.Logger
import name.sydalia.read.bean.XContent
import org.jsoup.helper.HttpConnection
import java.io.IOException
import java.util.Date
import java.util.regex.Pattern

class ContentParser(val context: Context) {

    fun parseContent(title: String, text: String): XContent? {
        val pattern = Pattern.compile("[a-zA-z]+://[^\\s]*", Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
        val m = pattern.matcher(text)
        val split = if (m.find()) {
            m.group(0)
        } else {
            ""
        }
        if (split.isNotEmpty()) {
            Logger.debug("find $split")
            val siteTitle = if (title.isEmpty()) {
                val siteTitle = try {
                    // Blocking network fetch with a timeout of up to 30 seconds, so this must run
                    // off the main thread, as AddContentTask does.
                    HttpConnection.connect(split).timeout(30000).get().title()
                } catch (e: IOException) {
                    // unreachable, an error status, or no answer within 30 s
                    ""
                }
                Logger.debug("no title and use jsoup thanks siteTitle==> $siteTitle")
                // A blank or unfetched page title falls back to the URL itself.
                siteTitle.ifEmpty { split }
            } else {
                title
            }

            return XContent(createdAt = Date(), name = siteTitle, site = split)
        }
        // No URL found means null, which AddContentTask treats as nothing to add.
        return null
    }
}
