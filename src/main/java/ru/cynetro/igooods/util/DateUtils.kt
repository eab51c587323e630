package ru.cynetro.igooods.util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/** Calendar-day questions about dates, in the default time zone. */
object DateUtils {

    @JvmStatic
    fun isToday(date: Date): Boolean = isSameDay(date, Calendar.getInstance())

    @JvmStatic
    fun isTomorrow(date: Date): Boolean {
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        return isSameDay(date, tomorrow)
    }

    /**
     * Whole calendar days from [from] to [to]: 0 on the same day, 1 for the next day, negative
     * when [to] is earlier. Null when either date is missing.
     */
    @JvmStatic
    fun daysBetween(from: Date?, to: Date?): Int? {
        if (from == null || to == null) return null
        val start = startOfDay(from)
        val end = startOfDay(to)
        // Rounded, so a 23- or 25-hour day at a daylight-saving change still counts as one.
        return Math.round((end - start).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    private fun startOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun isSameDay(date: Date, day: Calendar): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }
}
