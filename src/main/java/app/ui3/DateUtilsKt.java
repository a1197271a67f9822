/*
 * Formats dates and durations as text and moves or tests Calendar day boundaries. Each display
 * formatter checks whether the default locale equals Locale.ENGLISH. If it does, the formatter
 * uses SimpleDateFormat; if not, it builds a JDF from a Calendar and uses its year, month and day
 * fields or its getIranianDate text. Two lazily created shared formatters produce the English
 * date-time text and the serialized form. formatRelativeTime returns the same full date-time text
 * as formatDateTime for dates a day or more old and for dates in the future.
 */
package app.ui3;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.banking.ui.StringUtilsKt;

import app.ui4.JDF;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtilsKt {
    /**
     * kotlin.LazyKt.lazy runs the factory once, on first getValue, so every call shares one
     * formatter instance.
     */
    public static final kotlin.Lazy dateFormatter = (kotlin.Lazy) kotlin.LazyKt.lazy(DateFormatterFactory.INSTANCE);
    public static final kotlin.Lazy dateSerializer = (kotlin.Lazy) kotlin.LazyKt.lazy(DateSerializerFactory.INSTANCE);

    /**
     * Locale equality is exact, so a default such as en_US does not equal Locale.ENGLISH and takes
     * the JDF branch; that branch does not use the pattern str.
     */
    public static final String formatDate(Date date, String str) {
        String result;
        if (date == null) {
            return "";
        }
        if (Intrinsics.areEqual(Locale.getDefault(), Locale.ENGLISH)) {
            Locale locale = Locale.ENGLISH;
            result = new SimpleDateFormat(str, locale).format(Long.valueOf(date.getTime()));
            Intrinsics.checkNotNullExpressionValue(result, "SimpleDateFormat(format,\u2026NGLISH).format(this.time)");
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            result = new JDF(instance).getIranianDate();
            Intrinsics.checkNotNullExpressionValue(result, "JDF(Calendar.getInstance\u2026DateFormat }).iranianDate");
        }
        return result;
    }

    /**
     * Formats both bounds with the given function and joins them with '-'; a null bound becomes
     * epoch time 0.
     */
    public static final String formatDateRange(Long start, Long end, kotlin.jvm.functions.Function1<? super Date, String> formatter) {
        Date date = new Date(start != null ? start.longValue() : 0L);
        Date date2 = new Date(end != null ? end.longValue() : 0L);
        return formatter.invoke(date) + '-' + formatter.invoke(date2);
    }

    /**
     * Same locale split as formatDate, with a fixed "yyyy/MM/dd" pattern in the English branch.
     */
    public static final String formatDateShort(Date date) {
        String result;
        if (date == null) {
            return "";
        }
        if (Intrinsics.areEqual(Locale.getDefault(), Locale.ENGLISH)) {
            Locale locale = Locale.ENGLISH;
            result = new SimpleDateFormat("yyyy/MM/dd", locale).format(Long.valueOf(date.getTime()));
            Intrinsics.checkNotNullExpressionValue(result, "SimpleDateFormat(\"yyyy/m\u2026NGLISH).format(this.time)");
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            result = new JDF(instance).getIranianDate();
            Intrinsics.checkNotNullExpressionValue(result, "JDF(Calendar.getInstance\u2026soluteDate }).iranianDate");
        }
        return result;
    }

    public static final String formatDateTime(Date date) {
        String result;
        if (date == null) {
            return "";
        }
        if (Intrinsics.areEqual(Locale.getDefault(), Locale.ENGLISH)) {
            // Uses the shared lazy dateFormatter, so each call does not build a new
            // SimpleDateFormat.
            result = ((SimpleDateFormat) dateFormatter.getValue()).format(Long.valueOf(date.getTime()));
            Intrinsics.checkNotNullExpressionValue(result, "dateFormatter.format(this.time)");
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            JDF jdf = new JDF(instance);
            // Locale.US keeps the digits ASCII whatever the default locale; the JDF fields are
            // zero-padded to two digits for month and day.
            String datePart = String.format(Locale.US, "%s/%02d/%02d", java.util.Arrays.copyOf(new Object[]{jdf.year, jdf.month, jdf.day}, 3));
            // The time is taken from the Date's local hours and minutes, then joined to the JDF
            // date part by a fixed separator character.
            result = String.format(Locale.US, "%02d:%02d \u0702 %s", Arrays.copyOf(new Object[]{Integer.valueOf(date.getHours()), Integer.valueOf(date.getMinutes()), datePart}, 3));
            Intrinsics.checkNotNullExpressionValue(result, "format(locale, this, *args)");
        }
        return result;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Example: 3,725,000 ms gives "01:02:05",
     * and 125,000 ms has zero hours, so it drops that field and gives "02:05".
     */
    public static final String formatDuration(long millis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(millis);
        TimeUnit timeUnit2 = TimeUnit.MINUTES;
        // Minutes and seconds are what remains after the larger units are removed, so each stays
        // below 60 while hours can grow past 24.
        long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = (timeUnit.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours)) - timeUnit2.toSeconds(minutes);
        if (hours == 0L) {
            return String.format("%02d:%02d", java.util.Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        }
        return String.format("%02d:%02d:%02d", java.util.Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
    }

    /**
     * Uses the shared lazy dateSerializer and so formats with its six-digit fraction pattern.
     */
    public static final String formatIso(Date date) {
        String format = ((SimpleDateFormat) dateSerializer.getValue()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "dateSerializer.format(this)");
        return format;
    }

    public static final String formatRelativeTime(Date date) {
        String result = "";
        if (date == null) {
            return "";
        }
        // Unit sizes in milliseconds: 60,000 per minute, 3,600,000 per hour and 86,400,000 per
        // day.
        long sixty = 60;
        long minuteMillis = sixty * 1000L;
        long hourMillis = sixty * minuteMillis;
        long dayMillis = 24 * hourMillis;
        long elapsed = Calendar.getInstance().getTimeInMillis() - date.getTime();
        // Split the elapsed time into days, hours, minutes and seconds; dates in the future get no parts.
        long[] parts;
        // With parts null, every field below is null and no label branch matches, so future dates
        // get the full date-time text.
        if (elapsed < 0L) {
            parts = null;
        } else {
            long wholeDays = elapsed / dayMillis;
            long dayRest = elapsed % dayMillis;
            long wholeHours = dayRest / hourMillis;
            long hourRest = dayRest % hourMillis;
            parts = new long[]{wholeDays, wholeHours, hourRest / minuteMillis, hourRest % minuteMillis / 1000L};
        }
        Long days = parts != null ? parts[0] : null;
        Long hours = parts != null ? parts[1] : null;
        Long minutes = parts != null ? parts[2] : null;
        Long seconds = parts != null ? parts[3] : null;
        // Example: 90 minutes elapsed gives days 0 and hours 1, so the "hour" label is formatted
        // with 1.
        if (hours != null && hours.longValue() != 0L && days != null && days.longValue() == 0L) {
            String format = StringUtilsKt.getTimeAgoLabel("hour");
            if (format != null) {
                result = format;
            }
            result = String.format(result, java.util.Arrays.copyOf(new Object[]{hours}, 1));
        } else if ((minutes == null || minutes.longValue() != 0L) && hours != null && hours.longValue() == 0L && days != null && days.longValue() == 0L) {
            String format = StringUtilsKt.getTimeAgoLabel("minute");
            if (format != null) {
                result = format;
            }
            result = String.format(result, java.util.Arrays.copyOf(new Object[]{minutes}, 1));
        } else if (seconds != null && minutes != null && minutes.longValue() == 0L && hours != null && hours.longValue() == 0L && days != null && days.longValue() == 0L) {
            String text = StringUtilsKt.getTimeAgoLabel("moment");
            if (text != null) {
                result = text;
            }
        } else {
            // A day or more elapsed, or a future date: falls back to the same full text that
            // formatDateTime produces.
            if (Intrinsics.areEqual(Locale.getDefault(), Locale.ENGLISH)) {
                result = ((SimpleDateFormat) dateFormatter.getValue()).format(Long.valueOf(date.getTime()));
            } else {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                JDF jdf = new JDF(instance);
                String datePart = String.format(Locale.US, "%s/%02d/%02d", java.util.Arrays.copyOf(new Object[]{jdf.year, jdf.month, jdf.day}, 3));
                result = String.format(Locale.US, "%02d:%02d \u0702 %s", Arrays.copyOf(new Object[]{Integer.valueOf(date.getHours()), Integer.valueOf(date.getMinutes()), datePart}, 3));
                Intrinsics.checkNotNullExpressionValue(result, "format(locale, format, *args)");
            }
            Intrinsics.checkNotNullExpressionValue(result, "{\n            when (Loca\u2026}\n            }\n        }");
        }
        return result;
    }

    /**
     * Moves the calendar in place to the last millisecond of its day (fields 11-14 are
     * HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND) and returns the same instance for chaining.
     */
    public static final Calendar setEndOfDay(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        return calendar;
    }

    /**
     * Moves the calendar in place to midnight at the start of its day and returns the same
     * instance.
     */
    public static final Calendar setStartOfDay(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar;
    }

    /**
     * Compares YEAR, MONTH and DAY_OF_MONTH (fields 1, 2, 5) with the current time in the default
     * time zone.
     */
    public static final boolean isToday(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        Calendar instance = Calendar.getInstance();
        if (calendar.get(1) == instance.get(1) && calendar.get(2) == instance.get(2) && calendar.get(5) == instance.get(5)) {
            return true;
        }
        return false;
    }
}
