package app.coroutines;

import java.util.Date;

import app.ui3.DateUtilsKt;

/**
 * Function reference to DateUtilsKt.toAbsoluteDate taking one argument.
 */
public final class AbsoluteDateFormatter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1<Date, String> {
    public static final app.coroutines.AbsoluteDateFormatter INSTANCE = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        // Super records the target's owner, name and JVM signature.
        super(1, DateUtilsKt.class, "toAbsoluteDate", "toAbsoluteDate(Ljava/util/Date;)Ljava/lang/String;", 1);
    }

    @Override()
    public final String invoke(Date date) {
        return DateUtilsKt.toAbsoluteDate(date);
    }
}
