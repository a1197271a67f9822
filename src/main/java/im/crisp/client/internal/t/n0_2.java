package im.crisp.client.internal.t;

import android.app.Activity;

/**
 * Selector 0 pairs e_3 with an Activity in f. Any other value needs a androidx.activity.contextaware.OnContextAvailableListener there instead.
 */
public final class n0_2 implements Runnable {

    public final int d;
    public final Object e_3;
    public final Object f;

    public n0_2(Object context, Object instance, int selector) {
        d = selector;
        e_3 = context;
        f = instance;
    }

    @Override
    public void run() {
        switch (d) {
            case 0:
                e$a.b((e$a) e_3, (Activity) f);
                return;
            default:
                g_2$a.h((g_2$a) e_3, (im.crisp.client.internal.c.b_2) f);
        }
    }
}
