/*
 * Provides a Runnable that holds three fixed objects and, by kind, uses them for one of four
 * tasks: registering a listener with its executor, passing a loaded event to a media source,
 * running a task while logging its failure, or delivering a retrofit response. All fields are
 * final, so an instance repeats the same action each time it runs.
 */
package app.dispatch;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.dispatch.p_2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public SwitchingTaskRunnable(Object target, Object argument, Object extra,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                p_2 this$0 = (p_2) target;
                Executor executor = (Executor) argument;
                y.e listener = (y.e) extra;
                // The listener is added to a and mapped to its executor in b in the same step, so
                // both collections learn of it together.
                p_2.a_2 callbackSet = this$0.x_3;
                callbackSet.a.add(listener);
                callbackSet.b.put(listener, executor);
                break;
            }
            case 1: {
                com.google.android.exoplayer2.source.j_2.a_2 a = (com.google.android.exoplayer2.source.j_2.a_2) target;
                com.google.android.exoplayer2.source.j_2 outer = (com.google.android.exoplayer2.source.j_2) argument;
                qc.k_2 mvr = (qc.k_2) extra;
                outer.E(a.a, a.b, mvr);
                break;
            }
            case 2: {
                io.sentry.android.core.b_2 mgr = (io.sentry.android.core.b_2) target;
                Runnable runnable = (Runnable) argument;
                String str = (String) extra;
                Objects.requireNonNull(mgr);
                // Any throwable from the task is swallowed. A warning naming str is logged only
                // when str is non-null, so an unnamed task fails silently.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    if (str != null) {
                        mgr.b.getLogger().a(xo.j2_2.WARNING,
                                Intrinsics.stringPlus("Failed to execute ", str));
                    }
                }
                break;
            }
            default: {
                v00.g_2.b_2.a task = (v00.g_2.b_2.a) target;
                retrofit2.Callback callback = (retrofit2.Callback) argument;
                retrofit2.Response response = (retrofit2.Response) extra;
                // When e.s() is true, the callback gets onFailure with a "Canceled" IOException
                // instead of onResponse, so exactly one of the two callbacks runs.
                if (task.this$0.e.s())
                    callback.onFailure(task.this$0, new IOException("Canceled"));
                else
                    callback.onResponse(task.this$0, response);
                break;
            }
        }
    }
}
