/*
 * Deferred call that passes e to a static method on a_2$a when d is 0, casting e to a_2, and
 * otherwise to b_2$b, cast accordingly.
 */
package im.crisp.client.internal.t;

public final class r_2 implements Runnable {

    public final int d;
    public final Object e;

    public r_2(Object context, int selector) {
        d = selector;
        e = context;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.g((a_2) e);
                return;
            default:
                b_2$b.b((b_2$b) e);
        }
    }
}
