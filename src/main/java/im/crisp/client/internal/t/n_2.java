/*
 * Deferred call on the single object e. Selector 0 passes it to a_2$a and selector 1 to a_2$b; any
 * other value passes it to b_2$b.
 */
package im.crisp.client.internal.t;

public final class n_2 implements Runnable {

    public final int d;
    public final Object e;

    public n_2(Object context, int selector) {
        d = selector;
        e = context;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.b((a_2$a) e);
                return;
            case 1:
                a_2$b.a((a_2$b) e);
                return;
            default:
                b_2$b.a((b_2$b) e);
        }
    }
}
