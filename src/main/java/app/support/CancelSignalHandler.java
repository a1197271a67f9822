/*
 * Acts as a one-argument Kotlin function that cancels both the stored CancellationSignal and the
 * stored Job each time it is invoked. It ignores the Throwable it receives and returns Unit.
 */
package app.support;

import android.os.CancellationSignal;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelSignalHandler extends Lambda implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final Job job;

    @Override
    public final Object invoke(Object input) {
        Throwable throwable = (Throwable) input;
        cancellationSignal.cancel();
        Job.DefaultImpls.cancel(job, null, 1, null);
        return Unit.INSTANCE;
    }

    public CancelSignalHandler(CancellationSignal cancellationSignal, Job job) {
        super(1);
        this.cancellationSignal = cancellationSignal;
        this.job = job;
    }
}
