package app.coroutines;

import java.util.Date;

import app.ui3.DateFormatsKt;

/**
 * Function wrapping DateFormatsKt.toAbsoluteDate taking one argument (a Lambda: FunctionReferenceImpl's raw
 * Function cannot be combined with the typed Function1 in Java).
 */
public final class AbsoluteDateFormatter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<Date, String> {
    public static final app.coroutines.AbsoluteDateFormatter INSTANCE = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        super(1);
    }

    @Override()
    public final String invoke(Date date) {
        return DateFormatsKt.toAbsoluteDate(date);
    }
}
