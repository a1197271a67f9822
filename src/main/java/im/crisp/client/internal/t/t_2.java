/*
 * Deferred call on e chosen by d: 0 casts e to a_2 for a_2$a, 1 to f_2$a, and any other value to
 * b_2 for a static method there.
 */
package im.crisp.client.internal.t;

public final class t_2 implements Runnable {

    public final int d;
    public final Object e;

    public t_2(Object context, int selector) {
        d = selector;
        e = context;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.i((a_2) e);
                return;
            case 1:
                f_2$a.a((f_2$a) e);
                return;
            default:
                b_2.h((b_2) e);
        }
    }
}
