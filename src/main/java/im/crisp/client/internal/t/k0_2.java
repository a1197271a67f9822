/*
 * Deferred call that hands e and f to one of two static methods picked by d. For 0, f must be a
 * List; any other value casts e to g_2$a and f to b_2.
 */
package im.crisp.client.internal.t;

import java.util.List;

public final class k0_2 implements Runnable {

    public final int d;
    public final Object e;
    public final Object f;

    public k0_2(Object context, Object instance, int selector) {
        d = selector;
        e = context;
        f = instance;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                d_2$c.a((d_2$c) e, (List) f);
                return;
            default:
                g_2$a.d((g_2$a) e, (im.crisp.client.internal.c.b_2) f);
        }
    }
}
