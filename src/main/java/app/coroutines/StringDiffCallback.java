/*
 * DiffUtil item callback for lists of strings, where item identity and contents use the same
 * equality test.
 */
package app.coroutines;

import java.util.Objects;

public final class StringDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    public StringDiffCallback() {
        super();
    }

    @java.lang.Override()
    public final boolean areContentsTheSame(java.lang.Object oldObject, java.lang.Object newObject) {
        String oldItem = (String) oldObject;
        String newItem = (String) newObject;
        // Objects.equals treats two nulls as equal, and a null against a non-null as different.
        return Objects.equals(oldItem, newItem);
    }

    @java.lang.Override()
    public final boolean areItemsTheSame(java.lang.Object oldObject, java.lang.Object newObject) {
        String oldItem = (String) oldObject;
        String newItem = (String) newObject;
        // Because identity is plain string equality, a changed string counts as a different item
        // rather than the same item with new contents.
        return Objects.equals(oldItem, newItem);
    }
}
