/*
 * Stateless no-argument action, shared through INSTANCE, that records the EnterForceUpdateButton
 * tracked event with no extra data and returns Unit.
 */
package app.main.coroutines;

import app.util3.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui4.TrackedEvent;

public final class EnterForceUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EnterForceUpdateAction INSTANCE = new EnterForceUpdateAction();

    public EnterForceUpdateAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        AppHelpers.trackEvent(TrackedEvent.EnterForceUpdateButton, null);
        return Unit.INSTANCE;
    }
}
