/*
 * Stateless no-argument action, shared through INSTANCE, that records the EnterUpdateOnBottomSheet
 * tracked event with no extra data and returns Unit.
 */
package app.main.coroutines;

import app.util3.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui4.TrackedEvent;

public final class EnterUpdateSheetAction extends Lambda implements Function0 {
    public static final EnterUpdateSheetAction INSTANCE = new EnterUpdateSheetAction();

    public EnterUpdateSheetAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppHelpers.trackEvent(TrackedEvent.EnterUpdateOnBottomSheet, null);
        return Unit.INSTANCE;
    }
}
