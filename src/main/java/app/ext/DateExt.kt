package app.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** [time] (epoch milliseconds) written with the SimpleDateFormat pattern [format]. */
@JvmOverloads
fun formatDate(time: Long, format: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(format, locale).format(Date(time))
