/*
 * Writes reminder events into a local calendar the app owns, through the Android calendar
 * provider. addEventWithReminder finds that calendar with findCalendarId, or creates it with
 * createLocalCalendar when the lookup gives -1. It then inserts the event and an alert reminder
 * tied to the new event id. hasEvent scans events for one with the same title, description, start
 * and end. Start times arrive as seconds and are stored as milliseconds.
 */
package com.evnotra.ivfassist.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.provider.CalendarContract
import java.util.TimeZone

object CalendarHelper {
    /**
     * Returns the new calendar's _ID narrowed to Int, or -1 when the provider returns no URI.
     */
    @JvmStatic
    fun createLocalCalendar(context: Context): Int {
        val tz = TimeZone.getDefault()
        val cv = ContentValues()
        cv.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        // These must match the account that findCalendarId queries, or each call would create
        // another calendar.
        cv.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        cv.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        cv.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_NAME)
        cv.put(CalendarContract.Calendars.VISIBLE, 1)
        cv.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        cv.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.CalendarEntity.CAL_ACCESS_OWNER)
        cv.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        cv.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.id)
        cv.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        cv.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var uri = CalendarContract.Calendars.CONTENT_URI
        // Calendars rows can only be inserted as a sync adapter, so the URI carries that flag plus
        // the account name and type.
        uri = uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build()
        val result = context.contentResolver.insert(uri, cv)
        return if (result == null) -1 else ContentUris.parseId(result).toInt()
    }

    /**
     * Returns quietly if no calendar can be found or made, and adds no reminder when the event
     * insert yields no URI.
     */
    @JvmStatic
    fun addEventWithReminder(context: Context, title: String, description: String, startTime: Int, reminderMinutes: Int) {
        var calendarId = findCalendarId(context)
        if (calendarId == -1) {
            calendarId = createLocalCalendar(context)
        }
        if (calendarId == -1) {
            return
        }
        val startTimeMillis = startTime.toLong() * 1000
        // The end is getDayOffset(startTime) plus 24 hours, in milliseconds: if that returns 1000,
        // the end is (1000 + 86400) * 1000 = 87400000. hasEvent computes it the same way.
        val endTimeMillis = (TimeFormatter.getDayOffset(startTime).toLong() + 24L * 3600) * 1000
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.DTSTART, startTimeMillis)
        event.put(CalendarContract.Events.DTEND, endTimeMillis)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
        val id = uri?.let { ContentUris.parseId(it) } ?: return
        val reminders = ContentValues()
        // MINUTES is how long before the start the alert fires.
        reminders.put(CalendarContract.Reminders.EVENT_ID, id)
        reminders.put(CalendarContract.Reminders.MINUTES, reminderMinutes)
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
    }

    /**
     * Returns the first matching calendar's _ID, or -1 when there is no cursor or no rows; use
     * closes the cursor either way.
     */
    @JvmStatic
    fun findCalendarId(context: Context): Int {
        val cursorCalendars = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null,
                "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null)
                ?: return -1
        val calendarId: Int = cursorCalendars.use {
            if (it.count > 0) {
                it.moveToFirst()
                it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            } else -1
        }
        return calendarId
    }

    /**
     * The calendar lookup only gates the search: the event query has no selection, so events in
     * every calendar are compared. A null column never matches, and any exception while reading is
     * printed and gives false.
     */
    @JvmStatic
    fun hasEvent(context: Context, title: String, description: String, startTime: Int): Boolean {
        val calendarId = findCalendarId(context)
        if (calendarId == -1) {
            return false
        }
        val cursorEvents = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
                ?: return false
        cursorEvents.use {
            if (it.count > 0) {
                val startTimeMillis = startTime.toLong() * 1000
                val endTimeMillis = (TimeFormatter.getDayOffset(startTime).toLong() + 24L * 3600) * 1000
                try {
                    while (it.moveToNext()) {
                        val titleColumn = it.getColumnIndex(CalendarContract.Events.TITLE)
                        val calendarTitle = if (it.isNull(titleColumn)) null else it.getString(titleColumn)
                        val descriptionColumn = it.getColumnIndex(CalendarContract.Events.DESCRIPTION)
                        val calendarDescription = if (it.isNull(descriptionColumn)) null else it.getString(descriptionColumn)
                        val startColumn = it.getColumnIndex(CalendarContract.Events.DTSTART)
                        // Times are parsed from strings to Long before they are compared with the
                        // millisecond values above.
                        val calendarStart = if (it.isNull(startColumn)) null else it.getString(startColumn).toLong()
                        val endColumn = it.getColumnIndex(CalendarContract.Events.DTEND)
                        val calendarEnd = if (it.isNull(endColumn)) null else it.getString(endColumn).toLong()
                        if (title == calendarTitle
                                && description == calendarDescription
                                && (calendarStart != null && startTimeMillis == calendarStart)
                                && calendarEnd != null && endTimeMillis == calendarEnd) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }

    /**
     * One value serves as the name, account name and account type; createLocalCalendar writes it
     * and findCalendarId matches on it.
     */
    private const val CALENDARS_NAME = "IVF_LIVE_CALENDARS_ACCOUNT"
    private const val CALENDARS_ACCOUNT_NAME = "IVF_LIVE_CALENDARS_ACCOUNT"
    private const val CALENDARS_ACCOUNT_TYPE = "IVF_LIVE_CALENDARS_ACCOUNT"
}
