/*
 * Base RecyclerView adapter that keeps the context and a layout inflater taken from it once at
 * construction, so subclasses can inflate rows.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseInflaterAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public final Context context;
    public final LayoutInflater inflater;

    public BaseInflaterAdapter(Context context) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        // Throws if the lookup returned null, so inflater is never null once construction
        // succeeds.
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        inflater = from;
    }
}
