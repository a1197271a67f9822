package app.securitylogs;

import nv.h_2;

import py.b0_2;

/**
 * Entries are compared as whole values in one method and by hash code in the other.
 */
public final class DiffItemCallback extends androidx.recyclerview.widget.p_2.e<h_2<? extends String, ? extends Integer>> {
    public DiffItemCallback() {
        super();
    }

    @Override
    public final boolean a(h_2<? extends String, ? extends Integer> pair, h_2<? extends String, ? extends Integer> pair2) {
        h_2<? extends String, ? extends Integer> oldItem = pair;
        h_2<? extends String, ? extends Integer> newItem = pair2;
        b0_2.h(oldItem, "oldItem");
        b0_2.h(newItem, "newItem");
        return b0_2.b(oldItem, newItem);
    }

    @Override
    public final boolean b(h_2<? extends String, ? extends Integer> pair, h_2<? extends String, ? extends Integer> pair2) {
        h_2<? extends String, ? extends Integer> oldItem = pair;
        h_2<? extends String, ? extends Integer> newItem = pair2;
        b0_2.h(oldItem, "oldItem");
        b0_2.h(newItem, "newItem");
        // This depends on hashCode agreeing with equality for these entries.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
