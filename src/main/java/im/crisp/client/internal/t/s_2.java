/*
 * Runnable forwarding e by selector: 0 casts it to a_2 for a_2$a, 1 to a_2$b, and any other value
 * to b_2$b, each calling one static method.
 */
package im.crisp.client.internal.t;

public final class s_2 implements Runnable {

    public final int d;
    public final Object e;

    public s_2(Object context, int selector) {
        d = selector;
        e = context;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.e((a_2) e);
                return;
            case 1:
                a_2$b.b((a_2$b) e);
                return;
            default:
                b_2$b.d((b_2$b) e);
        }
    }
}
