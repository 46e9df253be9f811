/*
 * Converts java.util.Date to and from Gson strings in a fixed English, RFC-1123-like pattern. One
 * shared formatter serves both directions. The 'GMT' suffix is literal text, while the clock
 * fields are computed in GMT+08:00.
 */
package app.content.date

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateJsonAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    var dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)

    init {
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
    }

    /**
     * SimpleDateFormat holds mutable state, so both methods lock this adapter to share the single
     * formatter.
     */
    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: com.google.gson.JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }

    @Synchronized
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        try {
            return dateFormat.parse(json.asString)
        } catch (e: ParseException) {
            // Rewrapped so Gson reports the failure as a JsonParseException.
            throw JsonParseException(e)
        }

    }
}
