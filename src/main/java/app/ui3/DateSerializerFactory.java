/*
 * Function0 that creates the ISO-like SimpleDateFormat used by DateUtilsKt.dateSerializer. The
 * lazy holder builds it once, on first use.
 */
package app.ui3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateSerializerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DateSerializerFactory INSTANCE = new DateSerializerFactory();

    public DateSerializerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // SimpleDateFormat reads S as milliseconds, so this six-letter field prints the
        // millisecond count zero-padded to six digits.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.ENGLISH);
    }
}
