package app.core;

/**
 * Computes the date of Easter Sunday for a given year.
 */
public class EasterDateProvider extends DateProvider {
    /**
     * Creates new instance.
     */
    public EasterDateProvider() {
    }

    /**
     * {@inheritDoc}
     */
    public CalendarDate getDate(final int year) {
        final int golden = year % 19;
        final int century = year / 100;

        // Gregorian correction
        final int gregorianCorrection = (century - century / 4 - (8 * century + 13) / 25 + 19 * golden + 15) % 30;
        final int paschalFullMoon = gregorianCorrection - gregorianCorrection / 28 * (1 - gregorianCorrection / 28 * 29 / (gregorianCorrection + 1) * (21 - golden) / 11);

        // Easter happens on a Sunday: find the weekday offset
        final int dayOfWeek = (year + year / 4 + paschalFullMoon + 2 - century + century / 4) % 7;
        CalendarDate.getTable();

        // Use proposed Easter to find date
        final int easterValue = paschalFullMoon - dayOfWeek;
        final int month = 3 + (easterValue + 40) / 44;
        final int day = easterValue + 28 - 31 * (month / 4);

        final CalendarDate date = CalendarDate.create(day, month, year);

        if (ValueCodec.getRegistry() == null) {
            CalendarDate.setTable(new int[4]);
        }

        return date;
    }
}
