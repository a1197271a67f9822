/*
 * Wraps a no-argument callback as the Function0 that ListScreen.getErrorState attaches to the
 * Transaction error state.
 */
package app.ext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransactionRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $actionButtonClick;

    @Override
    public final Unit invoke() {
        // Each invoke runs the wrapped callback once.
        this.$actionButtonClick.invoke();
        return Unit.INSTANCE;
    }

    public TransactionRetryAction(Function0<Unit> function0) {
        super(0);
        this.$actionButtonClick = function0;
    }
}
