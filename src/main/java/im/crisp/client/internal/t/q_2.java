/*
 * Runnable forwarding e to one static method chosen by d: a_2$a for 0, b_2$b for 1, and b_2 for
 * any other value, with e cast to match each branch.
 */
package im.crisp.client.internal.t;

public final class q_2 implements Runnable {

    public final int d;
    public final Object e;

    public q_2(Object context, int selector) {
        d = selector;
        e = context;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.l((a_2$a) e);
                return;
            case 1:
                b_2$b.f((b_2$b) e);
                return;
            default:
                b_2.k((b_2) e);
        }
    }
}
