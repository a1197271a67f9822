/*
 * Zero-argument function that does nothing and returns Unit.
 */
package app.profile.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailSubmittedNoOpAction extends Lambda implements Function0 {
    /**
     * One shared instance is enough because the function holds no state.
     */
    public static final EmailSubmittedNoOpAction INSTANCE = new EmailSubmittedNoOpAction();

    public EmailSubmittedNoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
