/*
 * Runnable pairing e and f for one of two static calls. For 0, e must be an a_2$a and f an e from
 * the internal d package; any other value needs a g_2$a and a List.
 */
package im.crisp.client.internal.t;

import java.util.List;

public final class u_2 implements Runnable {

    public final int d;
    public final Object e;
    public final Object f;

    public u_2(Object context, Object instance, int selector) {
        d = selector;
        e = context;
        f = instance;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.a((a_2$a) e, (im.crisp.client.internal.d.e) f);
                return;
            default:
                g_2$a.e((g_2$a) e, (List) f);
        }
    }
}
