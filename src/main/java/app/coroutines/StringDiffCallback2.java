package app.coroutines;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class StringDiffCallback2 extends DiffUtil.ItemCallback<String> {

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // Strings with equal hash codes count as the same item. areContentsTheSame then uses full
        // equality to decide whether the row rebinds.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
