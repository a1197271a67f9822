/*
 * Lets DiffUtil compare lists of strings by their value alone.
 */
package app.coroutines;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class SimpleStringDiffCallback extends DiffUtil.ItemCallback<String> {

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Because identity equals content, an edited string shows as a removal plus an insertion, not
     * as a change.
     */
    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // Equal strings count as the same item.
        return Objects.equals(oldItem, newItem);
    }
}
