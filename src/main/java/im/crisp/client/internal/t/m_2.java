/*
 * Two shared click listeners that only forward the clicked view: e to a static method on a_2, and
 * f to one on c_2.
 */
package im.crisp.client.internal.t;

import android.view.View;

public final class m_2 implements View.OnClickListener {

    public static final m_2 e = new m_2(0);
    public static final m_2 f = new m_2(1);

    public final int d;

    public m_2(int selector) {
        d = selector;
    }

    @Override
    public void onClick(View v) {
        switch (d) {
            case 0:
                a_2.s(v);
                return;
            default:
                c_2.n(v);
        }
    }
}
