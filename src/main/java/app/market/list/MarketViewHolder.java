/*
 * Base for the market list's row holders, letting the adapter bind any row through one abstract
 * bind call.
 */
package app.market.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

public abstract class MarketViewHolder extends RecyclerView.ViewHolder {
    public MarketViewHolder(View view) {
        super(view);
    }

    public abstract void bind(MarketList market);
}
