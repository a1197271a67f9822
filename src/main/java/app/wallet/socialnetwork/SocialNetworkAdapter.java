/*
 * Shows a list of string pairs in a RecyclerView, one row_social_network row per pair, with each
 * row's icon looked up by name from the pair's first value. onCreateViewHolder inflates the row
 * and attaches a click dispatcher. onBindViewHolder fetches the pair at the bound position and
 * sets the icon. The held fragment supplies the resources and package name for that lookup.
 */
package app.wallet.socialnetwork;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.observers2.ClickDispatcher;

import com.exbito.app.R;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SocialNetworkAdapter extends RecyclerView.Adapter<SocialNetworkAdapter.SocialNetworkViewHolder> {
    public final Fragment fragment;

    /**
     * Positions coming from the RecyclerView index this list directly, and its size is the item
     * count.
     */
    public final List<Pair<String, String>> items;

    public final class SocialNetworkViewHolder extends RecyclerView.ViewHolder {

        public SocialNetworkViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SocialNetworkAdapter(Fragment fragment, List<Pair<String, String>> items) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(SocialNetworkViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Pair<String, String> item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        View view = holder.itemView;
        {
            AppCompatImageView icon = view.findViewById(R.id.icon);
            // A row layout without an icon view is left as it is.
            if (icon != null) {
                // The icon is the drawable named "ic_" followed by the item's value
                Resources resources = fragment.getResources();
                StringBuilder sb = new StringBuilder();
                sb.append("ic_");
                sb.append(item.component1());
                Context context = fragment.getContext();
                // For example a first value of "foo" looks up the drawable "ic_foo"; getIdentifier
                // returns 0 when no such drawable exists, and a fragment with no context passes a
                // null package name.
                icon.setImageResource(resources.getIdentifier(sb.toString(), "drawable", context != null ? context.getPackageName() : null));
            }
        }
    }

    @Override
    public final SocialNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_social_network, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "from(parent.context)\n   \u2026l_network, parent, false)");

        final SocialNetworkViewHolder viewHolder = new SocialNetworkViewHolder(inflated);
        // The listener is attached once per created holder rather than on every bind, so a
        // recycled row keeps it; ClickDispatcher gets this adapter, the holder and the constant 7.
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, viewHolder, 7));

        return viewHolder;
    }
}
