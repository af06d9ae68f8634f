/*
 * Builds Date values from 1-based calendar fields through one shared Calendar; both methods are
 * synchronized because each call mutates that Calendar.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final Calendar calendar = Calendar.getInstance();
    
    private DateUtils() {
    }
    
    public synchronized static Date date(int year, int month, int day) {
        // Clearing first zeroes seconds, milliseconds and any field left from an earlier call;
        // month 1 then becomes Calendar's 0.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }
    
    public synchronized static Date dateTime(int year, int month, int day, int hour, int minute) {
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

}
