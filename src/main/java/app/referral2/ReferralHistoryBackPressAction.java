/*
 * One-argument callback that reads its argument as a number and performs a back press on the
 * captured history fragment with that integer.
 */
package app.referral2;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import app.ext.FragmentKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ReferralHistoryBackPressAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ReferralTransactionHistoryFragment fragment;

    public ReferralHistoryBackPressAction(ReferralTransactionHistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        // Any Number subtype is accepted and a fractional value is truncated by intValue. A
        // non-Number argument fails here with ClassCastException.
        int intValue = ((Number) o).intValue();
        FragmentKt.backPress(fragment, intValue);
        return Unit.INSTANCE;
    }
}
