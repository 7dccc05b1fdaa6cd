/*
 * Provides static time helpers in milliseconds. They compute the time left until a moment, move a
 * date to 08:00:00 local time, and give a moment five seconds from now. The two helpers that
 * return a moment log it under TAG.
 */
package app.util;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String TAG = "Utils";


    /**
     * Subtracts the current time from futureTime. For example, a target 60000 ms away returns
     * 60000, and a past target gives a negative result.
     */
    public static long timeUntil(long futureTime) {

        Date now = new Date();
        long currentTime = now.getTime();

        long differenceMillis = futureTime - currentTime;

        return differenceMillis;

    }

    /**
     * Keeps the date's day in the default time zone and sets the hour, minute and second. The
     * millisecond field is left as it was. For example, 14:35:20.250 becomes 08:00:00.250 on the
     * same day. A null releaseDate throws.
     */
    public static long getReleaseDateMillis(Date releaseDate) {

        long milliseconds;

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTime(releaseDate);

        // Move to 08:00:00 on the same day
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        milliseconds = c.getTimeInMillis();

        Log.d(TAG, "setReleaseDateCalendar: milliseconds: " + milliseconds);

        return milliseconds;
    }

    /**
     * Returns the current time plus 5 seconds, for example 1000000 becomes 1005000. The log
     * message text does not describe the amount added.
     */
    public static long getTestReleaseMillis() {

        Calendar c = Calendar.getInstance();

        Date tmrw = new Date();

        c.setTimeZone(TimeZone.getDefault());
        c.setTime(tmrw);
        c.add(Calendar.SECOND, 5);

        long milliseconds = c.getTimeInMillis();

        Log.d(TAG, "setReleaseDateTest ADD 30 SECONDS: milliseconds: " + milliseconds);

        return milliseconds;

    }



}
