/*
 * Normalizes backend times to milliseconds. It formats and parses them with the China locale, and
 * finds day boundaries in the device's default time zone.
 */
package com.cyvilor.cmlive.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times as the backend sends them: Unix time in seconds (10 digits) or milliseconds (13 digits).
 */
object DateUtils {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /** Milliseconds, whether [time] is in seconds or in milliseconds. */
    fun toMillis(time: Long): Long = if (time in 1..9_999_999_999L) time * 1000 else time

    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    /**
     * toMillis treats values from 1 to 9,999,999,999 as seconds, so 1700000000 becomes
     * 1700000000000. Zero, negatives and larger values pass through unchanged.
     */
    fun formatTime(time: Long, pattern: String): String = format(toMillis(time), pattern)

    fun formatTimestamp(time: Long, pattern: String): String = formatTime(time, pattern)

    /** Milliseconds of [text] read with [pattern]; 0 when it does not match. */
    fun parseTimestamp(text: String, pattern: String): Long =
        try {
            // parse reads from the start of the text and may ignore trailing characters. Text that
            // does not match throws, which gives 0.
            SimpleDateFormat(pattern, Locale.CHINA).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    /** The start (00:00) of the day [time] falls on. */
    fun toDayStart(time: Long): Long = Calendar.getInstance().apply {
        // The time is normalized before the clock fields are zeroed.
        timeInMillis = toMillis(time)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** A live's window: from its time to the end of that day. */
    fun startMillis(time: Long): Long = toMillis(time)

    /**
     * The day's last millisecond: day start plus 86,400,000 minus 1, which is 23:59:59.999.
     */
    fun endMillis(time: Long): Long = toDayStart(time) + DAY_MILLIS - 1
}
