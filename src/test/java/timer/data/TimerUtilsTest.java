/*
 * Pins the text formats of TimerUtils for millisecond inputs: formatMinSec never folds minutes
 * into hours (3725000 ms is 62:05), and every format drops fractions of a second.
 */
package timer.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerUtilsTest {

    @Test
    public void formatsTimes() {
        assertEquals("62:05", TimerUtils.formatMinSec(3725000));
        // 5999 ms truncates to 5 s, shown as 05 with no minute part.
        assertEquals("05", TimerUtils.formatShortTime(5999));
        assertEquals("1:05", TimerUtils.formatShortTime(65000));
        assertEquals("1h 0m 05s", TimerUtils.formatDurationLong(3605000));
        assertEquals("2m 05s", TimerUtils.formatDurationLong(125000));
        assertEquals("00s", TimerUtils.formatDurationLong(999));
        assertEquals(61000, TimerUtils.roundDownToSecond(61999));
    }
}
