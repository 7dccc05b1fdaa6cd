/*
 * Checks that the reminder time for a release keeps its day and sets the clock to 08:00:00, and
 * that timeUntil gives a signed millisecond distance from now.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void releaseDateIsEightOClockThatDayAndCountsDown() {
        Calendar release = Calendar.getInstance();
        release.set(2030, Calendar.MARCH, 14, 21, 45, 30);
        release.set(Calendar.MILLISECOND, 123);

        Calendar reminder = Calendar.getInstance();
        reminder.setTimeInMillis(DateUtils.getReleaseDateMillis(release.getTime()));

        assertEquals(14, reminder.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, reminder.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, reminder.get(Calendar.MINUTE));
        assertEquals(0, reminder.get(Calendar.SECOND));
        // The 123 ms set on the input survive, so only hour, minute and second are reset.
        assertEquals(123, reminder.get(Calendar.MILLISECOND));

        assertTrue(DateUtils.timeUntil(reminder.getTimeInMillis()) > 0);
        // A moment five seconds past gives at most -5000, so the result is target minus current
        // time and goes negative once the moment has passed.
        assertTrue(DateUtils.timeUntil(System.currentTimeMillis() - 5000) <= -5000);
    }
}
