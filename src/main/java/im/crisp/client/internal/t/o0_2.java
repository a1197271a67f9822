package im.crisp.client.internal.t;

import android.app.Activity;

/**
 * Selector 0 needs an Activity in f, and every other selector a androidx.activity.contextaware.OnContextAvailableListener. e_3 is cast to e$a or g_2$a
 * to match.
 */
public final class o0_2 implements Runnable {

    public final int d;
    public final Object e_3;
    public final Object f;

    public o0_2(Object context, Object instance, int selector) {
        d = selector;
        e_3 = context;
        f = instance;
    }

    @Override
    public void run() {
        switch (d) {
            case 0: {
                e$a.c((e$a) e_3, (Activity) f);
                return;
            }
            default: {
                g_2$a.c((g_2$a) e_3, (im.crisp.client.internal.c.b_2) f);
            }
        }
    }
}
