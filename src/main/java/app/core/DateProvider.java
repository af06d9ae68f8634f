package app.core;

/**
 * Provides a date for a given year.
 */
public abstract class DateProvider implements Cloneable {
    /**
     * Creates new instance.
     */
    protected DateProvider() {
    }

    /**
     * Gets date.
     * @param year year of interest
     * @return date as a calendar value.
     */
    public abstract CalendarDate getDate(final int year);

    /**
     * @return   {@link Object#clone}
     * @throws CloneNotSupportedException  {@link Object#clone}
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
