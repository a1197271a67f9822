/*
 * Provides a Runnable whose run() picks one of six tasks by kind and applies it to the single
 * target object. Kind 0 calls q on an l2_2 with itself, 1 shuts down an ExecutorService, and 2
 * releases an x.w0 reader's resources once. Kinds 3 and 4 forward to two client helpers, and any
 * other kind passes each file of a File array to io.sentry.util.b_2.a.
 */
package app.dispatch;

import java.io.File;
import java.util.concurrent.ExecutorService;

import app.dispatch.l2_2;

public final class SwitchingRunnable implements java.lang.Runnable {
    public final int kind;

    public SwitchingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                l2_2 session = (l2_2) target;
                session.q(session);
                break;
            }
            case 1: {
                ExecutorService executorService = (ExecutorService) target;

                androidx.camera.core.h_2.f_2 defaults = androidx.camera.core.h_2.E;
                // shutdown stops new submissions but lets already queued tasks finish, and it does
                // not wait for them.
                executorService.shutdown();

                break;
            }
            case 2: {
                x.w0 reader = (x.w0) target;
                // The o flag is read and set under the m lock, so the close, release and a()
                // sequence runs at most once; later runs find o true and do nothing.
                synchronized (reader.m) {
                    if (!reader.o) {
                        reader.p.close();
                        reader.q.release();
                        reader.v.a();
                        reader.o = true;
                        break;
                    }
                    break;
                }
            }
            case 3: {
                im.crisp.client.internal.t.b_2.r((im.crisp.client.internal.t.b_2) target);

                break;
            }
            case 4: {
                ((im.crisp.client.internal.v.b_2.b_3) target).c();
                break;
            }
            default: {
                File[] files = (File[]) target;

                ThreadLocal<xo.y_2> threadLocal = xo.p1_2.a;

                // A null array is accepted and simply skips the loop.
                if (files != null) {
                    for (File file : files) {

                        io.sentry.util.b_2.a(file);
                    }
                }
                break;
            }
        }
    }

    public final Object target;
}
