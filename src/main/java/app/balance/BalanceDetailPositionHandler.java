package app.balance;

import app.ext.FragmentKt;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BalanceDetailPositionHandler extends Lambda implements Function1 {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailPositionHandler(BalanceDetailFragment fragment) {
        super(1);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number. Its int value is passed with this fragment to
        // FragmentKt.backPress.
        int it = ((Number) value).intValue();
        FragmentKt.backPress(this.balanceDetailFragment, it);
        return Unit.INSTANCE;
    }
}
