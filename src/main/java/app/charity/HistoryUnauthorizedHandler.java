/*
 * Function taking an Integer and passing its value, together with the history fragment, to
 * FragmentKt.backPress.
 */
package app.charity;

import app.ext.FragmentKt;
import io.nordadex.stadroid.more.charity.presentation.CharityHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HistoryUnauthorizedHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final CharityHistoryFragment fragment;

    @Override
    public Unit invoke(Integer num) {
        // Unboxing means a null argument throws NullPointerException before backPress is reached.
        int intValue = num.intValue();
        FragmentKt.backPress(this.fragment, intValue);
        return Unit.INSTANCE;
    }

    public HistoryUnauthorizedHandler(CharityHistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
