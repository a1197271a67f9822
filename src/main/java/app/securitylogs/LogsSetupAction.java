/*
 * Takes an integer and passes it, together with the fragment, to the backPress helper in
 * app.ext.FragmentKt.
 */
package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import app.ext.FragmentKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LogsSetupAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SecurityLogsFragment fragment;

   public LogsSetupAction(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer obj) {
        // The argument is unboxed directly, so a null value throws before backPress is called.
        int position = obj.intValue();
        FragmentKt.backPress(this.fragment, position);
        return Unit.INSTANCE;
    }
}
