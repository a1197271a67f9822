/*
 * Zero-argument function that does nothing and returns Unit. The shared INSTANCE can be passed
 * wherever a no-op callback is expected.
 */
package app.profile.coroutines;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmailSentNoOpAction extends Lambda implements Function0 {
    public static final EmailSentNoOpAction INSTANCE = new EmailSentNoOpAction();

    public EmailSentNoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
