/*
 * A no-argument Kotlin function object: each invoke calls refresh on the DonationHistoryAdapter
 * given at construction and returns Unit, so it can go wherever a Function0<Unit> is expected.
 */
package app.charity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterRefreshHandler extends Lambda<Unit> implements Function0<Unit> {

    public final DonationHistoryAdapter adapter;

    @Override
    public Unit invoke() {
        this.adapter.refresh();
        return Unit.INSTANCE;
    }

    public AdapterRefreshHandler(DonationHistoryAdapter donationHistoryAdapter) {
        // Arity 0 is passed to Lambda, matching Function0.
        super(0);
        this.adapter = donationHistoryAdapter;
    }
}
