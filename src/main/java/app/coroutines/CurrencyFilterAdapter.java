/*
 * A RecyclerView list adapter that shows currency symbols as filter rows, each with a display name
 * and an icon, and highlights the row equal to the value given at construction. Rows are inflated
 * from the shared filter row layout and bound in onBindViewHolder. Each holder attaches its click
 * listener once, when it is created, and passes in the adapter and itself. onCurrencySelected is a
 * public nullable hook that callers can assign, and items arrive through ListAdapter's submitted
 * list.
 */
package app.coroutines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import java.util.Objects;

import colors.ColorResources;
import app.ui3.CoinUtilsKt;
import im.crisp.client.internal.listener.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CurrencyFilterAdapter extends ListAdapter<String, CurrencyFilterAdapter.CurrencyFilterViewHolder> {

    /**
     * This value is fixed at construction, and only the row whose string equals it gets the end
     * icon and the accent color. With a null value only a null item would match, so normally no
     * row is highlighted.
     */
    public final String selectedValue;

    @Nullable
    public Function1<? super String, Unit> onCurrencySelected;

    public CurrencyFilterAdapter(String selectedValue) {
        // Diffing of submitted lists is handed to StringDiffCallback.
        super(new StringDiffCallback());
        this.selectedValue = selectedValue;
    }

    @NonNull
    @Override
    public CurrencyFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_filter_bottom_sheet, parent, false);
        return new CurrencyFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyFilterViewHolder holder, int position) {
        String currency = getCurrentList().get(position);
        String selected = selectedValue;

        View itemView = holder.itemView;
        // The localized show-all entry is treated as a label, not a currency. Its text is shown as
        // it is, and resource 0 clears its icon so a recycled row does not keep an earlier
        // currency's icon.
        if (Objects.equals(currency, itemView.getContext().getString(R.string.show_all))) {
            ((TextView)itemView.findViewById(R.id.text)).setText(currency);
            ((AppCompatImageView)itemView.findViewById(R.id.icon)).setImageResource(0);
        } else {
            ((TextView)itemView.findViewById(R.id.text)).setText(
                String.format(itemView.getContext().getString(R.string.cryptocurrency_name_with_symbol_place_holder), 
                              CoinUtilsKt.getCoinName(currency, itemView.getContext()), currency));
            // Every other entry shows the coin name and the symbol through the placeholder format
            // string, and loads the icon for that symbol.
            CoinUtilsKt.loadCurrencyIcon((AppCompatImageView) itemView.findViewById(R.id.icon), currency);
        }

        // Both branches set the visibility and the color because holders are reused. Without the
        // else branch, a row once bound as selected would stay highlighted after it is rebound to
        // another currency.
        if (Objects.equals(currency, selected)) {
            ((AppCompatImageView)itemView.findViewById(R.id.end_icon)).setVisibility(View.VISIBLE);
            ((TextView)itemView.findViewById(R.id.text)).setTextColor(ColorResources.getColor(itemView.getResources(), R.color.colorAccent));
        } else {
            ((AppCompatImageView)itemView.findViewById(R.id.end_icon)).setVisibility(View.GONE);
            ((TextView)itemView.findViewById(R.id.text)).setTextColor(ColorResources.getColor(itemView.getResources(), R.color.text_secondary));
        }
    }

    public final class CurrencyFilterViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public CurrencyFilterViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder instead of on each bind, and it receives
            // the adapter and this holder rather than an item.
            itemView.setOnClickListener(new ClickHandler(CurrencyFilterAdapter.this, this, 9));
        }
    }
}
