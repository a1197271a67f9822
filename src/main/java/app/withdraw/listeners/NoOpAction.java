/*
 * Zero-argument function that does nothing and returns Unit; the shared INSTANCE fills callback
 * slots that need no action, such as a dialog button.
 */
package app.withdraw.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
    }
}
