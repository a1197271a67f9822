package app.charity;

import androidx.lifecycle.LifecycleOwnerKt;

import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CharitySearchHandler extends Lambda implements Function1<String, Unit> {

    public final CharityFragment outer;

    @Override
    public Unit invoke(String str) {
        String text = str;
        // Each call starts a new DonateClickCoroutine with the given text, tied to the fragment's
        // lifecycle scope.
        androidx.activity.s_2.O(LifecycleOwnerKt.getLifecycleScope(this.outer), null, null, new DonateClickCoroutine(this.outer, text, null), 3);
        return Unit.INSTANCE;
    }

    public CharitySearchHandler(CharityFragment fragment) {
        super(1);
        this.outer = fragment;
    }
}
