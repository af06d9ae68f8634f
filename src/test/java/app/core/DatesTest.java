/*
 * Tests date arithmetic on CalendarDate values built through d(day, month, year), with months
 * counted from 1. It covers Easter dates, the 30/360 day counts and their rules for the 31st and
 * the end of February, leap-day counting, date comparison, locale weekday and month names, and
 * building Date values with DateUtils.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import org.junit.jupiter.api.Test;

class DatesTest {

    /**
     * The arguments are day, month, year, in that order, matching assertDate.
     */
    private static CalendarDate d(int day, int month, int year) {
        return CalendarDate.of(day, month, year);
    }

    private static void assertDate(int day, int month, int year, CalendarDate date) {
        assertEquals(year, date.getYYYY());
        assertEquals(month, date.getMonth());
        assertEquals(day, date.getDayOfMonth());
    }

    @Test
    void easterDates() {
        EasterDateProvider provider = new EasterDateProvider();
        assertDate(31, 3, 2024, provider.getDate(2024));
        assertDate(20, 4, 2025, provider.getDate(2025));
        assertDate(23, 4, 2000, provider.getDate(2000));
    }

    @Test
    void dayCountsAndTheir31stRules() {
        // Every month counts as 30 days: 15 Jan to 10 Mar is 2 × 30 + (10 − 15) = 55; swapping the
        // dates gives the negative, and equal dates give 0.
        assertEquals(55, Thirty360Util.daysBetween(d(15, 1, 2020), d(10, 3, 2020)));
        assertEquals(-55, Thirty360Util.daysBetween(d(10, 3, 2020), d(15, 1, 2020)));
        assertEquals(0, Thirty360Util.daysBetween(d(10, 3, 2020), d(10, 3, 2020)));
        // Here the 31st at the end is kept: 2 × 30 + (31 − 30) = 61.
        assertEquals(61, Thirty360Util.daysBetween(d(30, 1, 2020), d(31, 3, 2020)));
        // The Euro rule turns every 31st into the 30th: 2 × 30 + (30 − 30) = 60.
        assertEquals(60, Thirty360Util.daysBetweenEuro(d(31, 1, 2020), d(31, 3, 2020)));
        assertEquals(-60, Thirty360Util.daysBetweenEuro(d(31, 3, 2020), d(31, 1, 2020)));
        assertEquals(0, Thirty360Util.daysBetweenEuro(d(31, 3, 2020), d(31, 3, 2020)));
        // The USA rule keeps an end 31st when the start is before the 30th (60 + 31 − 15 = 76),
        // but turns it into the 30th when the start is the 30th, which gives 60.
        assertEquals(76, Thirty360Util.daysBetweenUsa(d(15, 1, 2020), d(31, 3, 2020)));
        assertEquals(60, Thirty360Util.daysBetweenUsa(d(30, 1, 2020), d(31, 3, 2020)));
        assertEquals(-76, Thirty360Util.daysBetweenUsa(d(31, 3, 2020), d(15, 1, 2020)));
        // 28 Feb 2023 is the end of February, so it counts as the 30th, and the end 31st counts as
        // the 30th too: 30 + 0 = 30.
        assertEquals(30, Thirty360Util.daysBetweenEom(d(28, 2, 2023), d(31, 3, 2023)));
        assertEquals(-30, Thirty360Util.daysBetweenEom(d(31, 3, 2023), d(28, 2, 2023)));
        assertEquals(0, Thirty360Util.daysBetweenEom(d(31, 3, 2023), d(31, 3, 2023)));
    }

    @Test
    void leapDaysAndEndOfFebruary() {
        // The range holds 29 Feb 2024 once, whichever order the dates are given in.
        assertEquals(1, Thirty360Util.countLeapDays(d(1, 1, 2023), d(1, 3, 2024)));
        assertEquals(1, Thirty360Util.countLeapDays(d(1, 3, 2024), d(1, 1, 2023)));
        assertEquals(0, Thirty360Util.countLeapDays(d(1, 1, 2023), d(31, 12, 2023)));
        // February 29 counts at the end of the range, not at its start.
        assertEquals(1, Thirty360Util.countLeapDays(d(1, 1, 2024), d(29, 2, 2024)));
        assertEquals(0, Thirty360Util.countLeapDays(d(29, 2, 2024), d(1, 3, 2024)));
        // 1900 is not a leap year, so 1896 to 1904 holds one leap day, while 1996 to 2004 holds
        // those of 1996 and 2000.
        assertEquals(1, Thirty360Util.countLeapDays(d(1, 1, 1896), d(1, 1, 1904)));
        assertEquals(2, Thirty360Util.countLeapDays(d(1, 1, 1996), d(1, 1, 2004)));

        // The end of February is the 29th in leap years and the 28th otherwise, with the century
        // rule applied: 1900 is not a leap year, 2000 is.
        assertTrue(Thirty360Util.isEndOfFebruary(d(29, 2, 2024)));
        assertTrue(Thirty360Util.isEndOfFebruary(d(28, 2, 2023)));
        assertFalse(Thirty360Util.isEndOfFebruary(d(28, 2, 2024)));
        assertTrue(Thirty360Util.isEndOfFebruary(d(28, 2, 1900)));
        assertFalse(Thirty360Util.isEndOfFebruary(d(28, 2, 2000)));
        assertFalse(Thirty360Util.isEndOfFebruary(d(28, 3, 2023)));
    }

    @Test
    void compareAndLocaleNames() {
        // The result is the difference in days, negative when the first date is earlier; 2024 is a
        // leap year, so the span is 366.
        assertEquals(-366, Thirty360Util.compareDates(d(1, 1, 2024), d(1, 1, 2025)));
        assertEquals(366, Thirty360Util.compareDates(d(1, 1, 2025), d(1, 1, 2024)));

        Thirty360Util util = new Thirty360Util();
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] weekdays = symbols.getWeekdays();
        // Locale weekday names map to Calendar-style indexes, Sunday 1 to Saturday 7, and an
        // unknown name maps to -1.
        assertEquals(1, util.weekdayIndex(weekdays[Calendar.SUNDAY]));
        assertEquals(4, util.weekdayIndex(weekdays[Calendar.WEDNESDAY]));
        assertEquals(7, util.weekdayIndex(weekdays[Calendar.SATURDAY]));
        assertEquals(6, util.weekdayIndex(weekdays[Calendar.FRIDAY]));
        assertEquals(-1, util.weekdayIndex("Funday"));
        // The name arrays match those of the default DateFormatSymbols.
        assertArrayEquals(weekdays, util.getWeekdayNames());
        assertArrayEquals(symbols.getMonths(), util.getMonthNames());
    }

    @Test
    void dateUtilsDates() {
        Calendar calendar = Calendar.getInstance();
        // Month 3 means March, so months here start at 1, and date gives midnight.
        Date date = DateUtils.date(2024, 3, 31);
        calendar.setTime(date);
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));

        // dateTime adds hour and minute to the same day, and building the same date twice gives
        // equal Dates.
        calendar.setTime(DateUtils.dateTime(2024, 3, 31, 14, 45));
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, calendar.get(Calendar.MINUTE));
        assertEquals(date, DateUtils.date(2024, 3, 31));
    }
}
