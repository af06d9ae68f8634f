/*
 * Wraps a LocalDate behind day-month-year factories and compares dates by their distance in days.
 * It also holds a static int table shared by all callers.
 */
package app.core;

import java.time.LocalDate;

/**
 * A day-month-year date.
 */
public class CalendarDate
{

    /**
     * One static array for the whole program: getTable and getCache both return it, and setTable
     * replaces it.
     */
    private static int[] table;

    private final LocalDate date;

    private CalendarDate(LocalDate date)
    {
        this.date = date;
    }

    public static CalendarDate create(int day, int month, int year)
    {
        // LocalDate.of rejects dates that do not exist, so day 30 of month 2 throws
        // DateTimeException.
        return new CalendarDate(LocalDate.of(year, month, day));
    }

    public static CalendarDate of(int day, int month, int year)
    {
        return create(day, month, year);
    }

    public static boolean isLeapYear(int year)
    {
        // Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100), and 2000 is
        // (divisible by 400).
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static int[] getTable()
    {
        return table;
    }

    public static int[] getCache()
    {
        return table;
    }

    public static void setTable(int[] value)
    {
        table = value;
    }

    public int getYYYY()
    {
        return date.getYear();
    }

    public int getMonth()
    {
        return date.getMonthValue();
    }

    public int getDayOfMonth()
    {
        return date.getDayOfMonth();
    }

    /**
     * Returns the number of days from the other date to this one.
     */
    public int compare(CalendarDate other)
    {
        // Subtracting epoch days gives signed distances: 5 March minus 1 March is 4, and the
        // reverse is -4.
        return (int) (date.toEpochDay() - other.date.toEpochDay());
    }

    public boolean isBefore(CalendarDate other)
    {
        return compare(other) < 0;
    }

    public boolean isAfter(CalendarDate other)
    {
        return compare(other) > 0;
    }

    public boolean isOnOrBefore(CalendarDate other)
    {
        return compare(other) <= 0;
    }

    /**
     * Tells whether this date lies between the two dates. Bit 1 of include admits the first date
     * itself, bit 2 the second.
     */
    public boolean isInRange(CalendarDate first, CalendarDate second, int include)
    {
        int fromFirst = compare(first);
        int toSecond = compare(second);
        // With include 3 both ends count, with 0 neither does; for example, a date equal to first
        // is in range only when bit 1 is set.
        return (fromFirst > 0 || fromFirst == 0 && (include & 1) != 0)
            && (toSecond < 0 || toSecond == 0 && (include & 2) != 0);
    }
}
