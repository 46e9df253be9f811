/*
 * Room converters that store Date columns as epoch-millisecond Long values and back.
 */
package app.content.date

import androidx.room.TypeConverter
import java.util.Date

class DateMillisConverter {

    @TypeConverter
    fun toDate(value: Long): Date = Date(value)

    @TypeConverter
    fun toMillis(value: Date): Long = value.time

}
