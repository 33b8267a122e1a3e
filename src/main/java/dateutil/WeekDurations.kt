package dateutil

import java.time.Duration

/**
 * This many weeks as a Duration, e.g. 3.ofWeek.toDays() is 21.
 */
val Int.ofWeek: Duration
    get() = Duration.ofDays(this * 7L)
