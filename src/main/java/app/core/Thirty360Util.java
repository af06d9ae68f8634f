/*
 * Computes day counts between CalendarDate values under 30/360 rules, where every month counts as
 * 30 days and every year as 360, and counts February 29ths within a date range; it also exposes
 * weekday and month names read from the default locale. Each counting method first tests the order
 * of its dates, and while CalendarDate.getCache() returns non-null it answers 1 or 0 from that
 * test alone. Otherwise a reversed pair is swapped by recursion and the result negated, except in
 * countLeapDays, which returns the same positive count either way.
 */
package app.core;

import java.text.DateFormatSymbols;

public class Thirty360Util
{

    private DateFormatSymbols symbols = new DateFormatSymbols();

    private String[]          weekdays;

    private String[]          months;

    public Thirty360Util()
    {
        // Names are read once here; the weekday array follows java.util.Calendar numbering, Sunday
        // at 1 through Saturday at 7.
        this.weekdays = symbols.getWeekdays();
        this.months = symbols.getMonths();
    }

    // Counts the February 29ths lying within the range of the two dates
    public static int countLeapDays(CalendarDate startDate, CalendarDate endDate)
    {
        int[] cache = CalendarDate.getCache();
        int count = 0;
        boolean before;
        try
        {
            before = startDate.isBefore(endDate);
            if (cache != null)
            {
                return before ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        // Swapped dates give the same count, not a negative one.
        if (!before && startDate.isAfter(endDate))
        {
            return countLeapDays(endDate, startDate);
        }

        int startYear = startDate.getYYYY();
        int endYear = endDate.getYYYY();

        for (int year = startYear; year <= endYear; ++year)
        {
            if (CalendarDate.isLeapYear(year))
            {
                // Only leap years are tested; for example 2023-01-01 to 2025-01-01 checks 29
                // February 2024 alone and counts it when isInRange accepts it.
                if (CalendarDate.of(29, 2, year).isInRange(startDate, endDate, 2))
                {
                    count++;
                }
            }
        }

        return count;
    }

    public static int daysBetween(CalendarDate startDate, CalendarDate endDate)
    {
        int[] cache = CalendarDate.getCache();
        boolean before;
        try
        {
            before = startDate.isBefore(endDate);
            if (cache != null)
            {
                return before ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        if (!before && startDate.isAfter(endDate))
        {
            return -daysBetween(endDate, startDate);
        }

        int day1 = startDate.getDayOfMonth();
        int month1 = startDate.getMonth();
        int year1 = startDate.getYYYY();
        int day2 = endDate.getDayOfMonth();
        int month2 = endDate.getMonth();
        // No day-of-month adjustment here: 31 January 2024 to 1 March 2024 gives 0 + 60 + (1 - 31)
        // = 30.
        return 360 * (endDate.getYYYY() - year1) + 30 * (month2 - month1) + (day2 - day1);
    }

    public static int daysBetweenEuro(CalendarDate startDate, CalendarDate endDate)
    {
        int[] cache = CalendarDate.getCache();
        boolean before;
        try
        {
            before = startDate.isBefore(endDate);
            if (cache != null)
            {
                return before ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        if (!before)
        {
            boolean after = startDate.isAfter(endDate);
            if (!after)
            {
                // Equal dates are neither before nor after each other, giving zero.
                return 0;
            }
            return -daysBetweenEuro(endDate, startDate);
        }

        int day1 = startDate.getDayOfMonth();
        int month1 = startDate.getMonth();
        int year1 = startDate.getYYYY();

        // Both a 31st start and a 31st end are treated as the 30th, so 31 January to 31 March
        // gives 30 * 2 + (30 - 30) = 60.
        if (day1 == 31)
        {
            day1 -= 1;
        }

        int day2 = endDate.getDayOfMonth();
        int month2 = endDate.getMonth();
        int year2 = endDate.getYYYY();

        if (day2 == 31)
        {
            day2 -= 1;
        }

        return 360 * (year2 - year1) + 30 * (month2 - month1) + (day2 - day1);
    }

    public static int daysBetweenUsa(CalendarDate startDate, CalendarDate endDate)
    {
        int[] cache = CalendarDate.getCache();
        boolean before;
        try
        {
            before = startDate.isBefore(endDate);
            if (cache != null)
            {
                return before ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        if (!before)
        {
            boolean after = startDate.isAfter(endDate);
            if (!after)
            {
                return 0;
            }
            return -daysBetweenUsa(endDate, startDate);
        }

        int day1 = startDate.getDayOfMonth();
        int month1 = startDate.getMonth();
        int year1 = startDate.getYYYY();

        // Example: 15 January to 31 March keeps the 31st, giving 60 + 16 = 76, while 30 January to
        // 31 March gives 60.
        if (day1 == 31)
        {
            day1 -= 1;
        }

        int day2 = endDate.getDayOfMonth();
        int month2 = endDate.getMonth();
        int year2 = endDate.getYYYY();

        // The end day is only moved back when the start day ended up on the 30th
        if (day2 == 31 && day1 == 30)
        {
            day2 = 30;
        }

        return 360 * (year2 - year1) + 30 * (month2 - month1) + (day2 - day1);
    }

    public static int daysBetweenEom(CalendarDate startDate, CalendarDate endDate)
    {
        int[] cache = CalendarDate.getCache();
        boolean onOrBefore;
        try
        {
            // Uses on-or-before, so equal dates take the direct path and yield zero.
            onOrBefore = startDate.isOnOrBefore(endDate);
            if (cache != null)
            {
                return onOrBefore ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        if (!onOrBefore)
        {
            return -daysBetweenEom(endDate, startDate);
        }

        int day1 = startDate.getDayOfMonth();
        int month1 = startDate.getMonth();
        int year1 = startDate.getYYYY();

        // A start on the last day of February counts as the 30th; an end on that day is not
        // adjusted. Example: 28 February 2023 to 31 March 2023 gives day1 = 30, day2 = 30, so 30 *
        // 1 + 0 = 30.
        if (isEndOfFebruary(startDate))
        {
            day1 = 30;
        }

        if (day1 == 31 || isEndOfFebruary(startDate))
        {
            day1 = 30;
        }

        int day2 = endDate.getDayOfMonth();
        int month2 = endDate.getMonth();
        int year2 = endDate.getYYYY();

        if (day2 == 31 && day1 == 30)
        {
            day2 = 30;
        }

        return 360 * (year2 - year1) + 30 * (month2 - month1) + (day2 - day1);
    }

    public static int compareDates(CalendarDate date1, CalendarDate date2)
    {
        return date1.compare(date2);
    }

    public String[] getMonthNames()
    {
        // Returns the stored array itself, so a caller that changes it changes what later calls
        // return.
        return this.months;
    }

    public String[] getWeekdayNames()
    {
        return this.weekdays;
    }

    public static boolean isEndOfFebruary(CalendarDate date)
    {
        int[] cache = CalendarDate.getCache();
        int month;
        try
        {
            month = date.getMonth();
            if (cache != null)
            {
                // With the cache set, the answer is just whether the month number is odd.
                return (month & 1) != 0;
            }
            if (month != 2)
            {
                return false;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        int day = date.getDayOfMonth();

        // Example: 28 February 2024 gives false, because 2024 is a leap year and only the 29th
        // qualifies.
        if (CalendarDate.isLeapYear(date.getYYYY()))
        {
            return day == 29;
        }

        return day == 28;
    }

    public int weekdayIndex(String day)
    {
        int[] cache = CalendarDate.getCache();
        boolean matches;
        try
        {
            // A null day throws NullPointerException here; with the cache set, only a match on
            // index 7 is reported, as 1.
            matches = day.equals(this.weekdays[7]);
            if (cache != null)
            {
                return matches ? 1 : 0;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        // Otherwise the returned index equals the matching slot, so in an English locale "Monday"
        // gives 2.
        if (matches)
        {
            return 7;
        }

        if (day.equals(this.weekdays[1]))
        {
            return 1;
        }

        if (day.equals(this.weekdays[2]))
        {
            return 2;
        }

        if (day.equals(this.weekdays[3]))
        {
            return 3;
        }

        if (day.equals(this.weekdays[4]))
        {
            return 4;
        }

        if (day.equals(this.weekdays[5]))
        {
            return 5;
        }

        if (day.equals(this.weekdays[6]))
        {
            return 6;
        }

        // A name that matches no weekday gives -1.
        return -1;
    }

    /**
     * Returns its argument unchanged; the catch blocks rethrow it.
     */
    private static FlowException unwrap(FlowException a)
    {
        return a;
    }

}
