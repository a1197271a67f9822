/*
 * Deferred call with two captured objects, routed by d. Selector 0 passes e with f as a Throwable
 * and selector 1 with f as a FragmentActivity, both to a_2$a methods. Any other value casts e to
 * g_2$a and f to a_2 nested in the internal j_2.
 */
package im.crisp.client.internal.t;

import androidx.fragment.app.FragmentActivity;

public final class v_2 implements Runnable {

    public final int d;
    public final Object e;
    public final Object f;

    public v_2(Object context, Object instance, int selector) {
        d = selector;
        e = context;
        f = instance;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                a_2$a.d((a_2$a) e, (Throwable) f);
                return;
            case 1:
                a_2$a.f((a_2$a) e, (FragmentActivity) f);
                return;
            default:
                g_2$a.b((g_2$a) e, (im.crisp.client.internal.c.j_2.a_2) f);
        }
    }
}
