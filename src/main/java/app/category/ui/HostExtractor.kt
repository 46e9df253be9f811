/*
 * Returns the first dotted host, with optional port, found in a string; null, blank or unmatched
 * input gives an empty string.
 */
package app.category.ui

import java.util.regex.Pattern

fun String?.extractHost(): String {
	var host: String = ""
	if (this != null) {
		val pattern: Pattern = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+(:\\d*)?")
		if (this.trim { it <= ' ' } != "") {
			val url = this

			val matcher = pattern.matcher(url)
			if (matcher.find()) {
				host = matcher.group()
			}
		}
	}

	return host
}
