/*
 * Wraps the adapter's refresh call as a no-argument function, so code that takes a Function0 can
 * reload the given SecurityLogAdapter.
 */
package app.securitylogs;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class AdapterRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final SecurityLogAdapter adapter;

    public AdapterRefreshAction(SecurityLogAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke() {
        this.adapter.refresh();
        return Unit.INSTANCE;
    }

}
