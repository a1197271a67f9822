/*
 * Function0 that creates the English "dd MMM yyyy HH:mm" SimpleDateFormat, which
 * DateUtilsKt.dateFormatter builds once, on first use.
 */
package app.ui3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DateFormatterFactory INSTANCE = new DateFormatterFactory();

    public DateFormatterFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
    }
}
