package app.giftcard.list;

import app.ui3.DateUtilsKt;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to DateUtilsKt.toAbsoluteDate, shared through INSTANCE. A null date fails the
 * check under the name p0.
 */
public final class AbsoluteDateFormatter extends FunctionReferenceImpl implements Function1<Date, String> {
    public static final AbsoluteDateFormatter INSTANCE = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        super(1, DateUtilsKt.class, "toAbsoluteDate", "toAbsoluteDate(Ljava/util/Date;)Ljava/lang/String;", 1);
    }

    @Override
    public String invoke(Date arg) {
        Intrinsics.checkNotNullParameter((Date) arg, "p0");

        return DateUtilsKt.toAbsoluteDate((Date) arg);
    }
}
