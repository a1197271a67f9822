package app.giftcard.list;

import app.ui3.DateFormatsKt;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function wrapping DateFormatsKt.toAbsoluteDate, shared through INSTANCE. A null date fails the
 * check under the name p0.
 */
public final class AbsoluteDateFormatter extends kotlin.jvm.internal.Lambda<String> implements Function1<Date, String> {
    public static final AbsoluteDateFormatter INSTANCE = new AbsoluteDateFormatter();

    public AbsoluteDateFormatter() {
        super(1);
    }

    @Override
    public String invoke(Date arg) {
        Intrinsics.checkNotNullParameter((Date) arg, "p0");

        return DateFormatsKt.toAbsoluteDate((Date) arg);
    }
}
