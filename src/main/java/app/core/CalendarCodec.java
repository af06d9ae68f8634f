/*
 * Serializes a Calendar as its time zone (through a TimeZoneCodec), epoch milliseconds, leniency,
 * the two week settings and a Gregorian cutover, and rebuilds one by reading the same values in
 * the same order. The stream carries no field tags, so writeCalendar and readCalendar must stay in
 * step. copy, read and write are the ValueCodec entry points and only cast and delegate to the
 * typed methods. copy clones the calendar rather than going through a stream.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Codec for Calendar-derived objects.
 */
public class CalendarCodec extends ValueCodec {
    /** Cutover used for GregorianCalendar if none is set: Oct 15, 1582 */
    private static final long gregorianCutover = -12219292800000L;
    
	/**
	 * Each instance owns one zone codec, used for the value that comes first in every encoded
	 * calendar.
	 */
	TimeZoneCodec zoneCodec = new TimeZoneCodec();
	
	/**
	 * Each value is written with the same boolean flag that readCalendar passes when reading it
	 * back, so the flags must change together.
	 */
	public void writeCalendar(final CodecContext context,
			final Output output, final Calendar calendar) {
		zoneCodec.writeTimeZone(context, output, calendar.getTimeZone());
		Date date = calendar.getTime( );
		output.writeLong( date.getTime( ), true );
		output.writeBoolean(calendar.isLenient( ));
		output.writeInt(calendar.getFirstDayOfWeek( ), true );
		output.writeInt(calendar.getMinimalDaysInFirstWeek( ), true );
		// Any non-Gregorian calendar writes the default cutover, so a reader always finds a long
		// in this slot.
		if (calendar instanceof GregorianCalendar) {
			Date cutover = ((GregorianCalendar) calendar).getGregorianChange();
			output.writeLong( cutover.getTime( ), false );
		} else {
		    output.writeLong(gregorianCutover, false );
		}
	}

	public Calendar readCalendar(final CodecContext context,
			final Input input, final Class type) {
		// Calendar.getInstance picks the calendar type from the default locale, so the result is
		// not always a GregorianCalendar even if one was written.
		Calendar result = Calendar.getInstance(zoneCodec.readTimeZone(context, input, TimeZone.class));
		result.setTimeInMillis(input.readLong(true));
		result.setLenient(input.readBoolean( ));
		result.setFirstDayOfWeek(input.readInt( true ));
		result.setMinimalDaysInFirstWeek(input.readInt( true ));
        long gregorianChangeTime = input.readLong(false);
        // The default cutover is skipped because it is what a GregorianCalendar uses unless told
        // otherwise. For example, a stored -12219292800000 leads to no setGregorianChange call.
        if (gregorianChangeTime != gregorianCutover && result instanceof GregorianCalendar) {
            ((GregorianCalendar) result).setGregorianChange(new Date(gregorianChangeTime));
        }
		return result;
	}

	public Calendar copyCalendar(final CodecContext context,
            final Calendar obj) {
        // The clone has the same instant, zone and settings; context is not used.
        return (Calendar)obj.clone();
    }
    
    @Override
    public Object copy(final CodecContext context, final Object obj) {
        return copyCalendar(context, (Calendar)obj);
    }
    
	@Override
	public Object read(final CodecContext context,
			final Input input, final Class type) {
		return readCalendar(context, input, type);
	}
	
	@Override
	public void write(final CodecContext context, final Output output, final Object object) {
		writeCalendar(context, output, (Calendar)object);
	}

}
