package swaps.history;

import java.util.Date;

import app.ui3.DateFormatsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function wrapping DateFormatsKt.toAbsoluteDate. It has no state, so the single INSTANCE
 * can be shared.
 */
public final class AbsoluteDateMapper extends kotlin.jvm.internal.Lambda<String> implements Function1<Date, String> {
    public static final AbsoluteDateMapper INSTANCE = new AbsoluteDateMapper();

    public AbsoluteDateMapper() {
        super(1);
    }

    @Override
    public final String invoke(Date date) {
        // A null Date fails here, before any formatting.
        Intrinsics.checkNotNullParameter(date, "p0");
        return DateFormatsKt.toAbsoluteDate(date);
    }
}
