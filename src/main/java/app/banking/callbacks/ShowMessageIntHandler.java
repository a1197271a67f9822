/*
 * Unboxes through Number, so any boxed numeric type is accepted and a null throws
 * NullPointerException. It then calls FragmentKt.backPress with the owner and that id, the same
 * call ApiResultHandler makes for unauthorized HTTP errors.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import app.ext.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes an integer string resource id on to the fragment.
 */
public final class ShowMessageIntHandler extends Lambda implements Function1 {

    public final BankingInfoFragment owner;

    public ShowMessageIntHandler(BankingInfoFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        int i = ((Number) o).intValue();
        FragmentKt.backPress(owner, i);
        return Unit.INSTANCE;
    }
}
