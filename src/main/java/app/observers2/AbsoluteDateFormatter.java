/*
 * Wraps DateUtilsKt.toAbsoluteDate as a one-argument Kotlin function, so a Date can be turned into
 * its absolute-date string wherever a Function1 is expected; the shared INSTANCE saves creating
 * one per use.
 */
package app.observers2;

import java.util.Date;

import app.ui3.DateUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AbsoluteDateFormatter extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public static final AbsoluteDateFormatter INSTANCE = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        super(1, DateUtilsKt.class, "toAbsoluteDate", "toAbsoluteDate(Ljava/util/Date;)Ljava/lang/String;", 1);
    }

    public final Object invoke(Object obj) {
        Date date = (Date) obj;
        // A null argument throws here, before the formatter is reached.
        Intrinsics.checkNotNullParameter(date, "p0");
        return DateUtilsKt.toAbsoluteDate(date);
    }
}
