/*
 * Turns a string into a coroutine run: each invoke launches a DonateClickCoroutine, built from the
 * fragment and the given text, in the fragment's lifecycle scope.
 */
package app.charity;

import androidx.lifecycle.LifecycleOwnerKt;

import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class CharitySearchHandler extends Lambda<Unit> implements Function1<String, Unit> {

    public final CharityFragment outer;

    @Override
    public Unit invoke(String text) {
        // The lifecycle scope cancels the job once the fragment's lifecycle is destroyed, and
        // DEFAULT start schedules it right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.outer), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> new DonateClickCoroutine(this.outer, text).run(cont));
        return Unit.INSTANCE;
    }

    public CharitySearchHandler(CharityFragment fragment) {
        super(1);
        this.outer = fragment;
    }
}
