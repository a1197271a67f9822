/*
 * Two shared click listeners: e forwards the clicked view to a static method on a_2, while f, with
 * selector 1, ignores the click entirely.
 */
package im.crisp.client.internal.t;

import android.view.View;

public final class l_2 implements View.OnClickListener {

    public static final l_2 e = new l_2(0);
    public static final l_2 f = new l_2(1);

    public final int d;

    public l_2(int selector) {
        d = selector;
    }

    @Override
    public void onClick(View v) {
        switch (d) {
            case 0:
                a_2.n(v);
                return;
            default:
                // this variant performs no action
        }
    }
}
