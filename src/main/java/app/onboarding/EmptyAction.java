/*
 * Provides a shared, stateless Function0 whose invoke does nothing and returns Unit, for callers
 * that require a follow-up action.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * As nothing to do!
 * */
public final class EmptyAction extends Lambda implements Function0{
    public static final EmptyAction instance = new EmptyAction();
    public EmptyAction() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
