/*
 * Wraps DateUtilsKt.toAbsoluteDate as a one-argument Kotlin function object from Date to String,
 * so it can be passed wherever a Function1 is expected. The static instance is the shared copy,
 * and a null argument fails the Kotlin null check.
 */
package app.myorders.tasks;

import java.util.Date;

import app.ui3.DateUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AbsoluteDateFormatter extends FunctionReferenceImpl implements Function1 {
    public final static AbsoluteDateFormatter instance = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        super(1, DateUtilsKt.class, "toAbsoluteDate", "toAbsoluteDate(Ljava/util/Date;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object invoke(Object obj) {
        Date date = (Date) obj;
        Intrinsics.checkNotNullParameter(date, "p0");
        return DateUtilsKt.toAbsoluteDate(date);
    }
}
