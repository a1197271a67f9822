/*
 * Shows a list of currency symbol strings as rows of a bottom-sheet filter, one row per symbol,
 * diffed by CurrencyDiffCallback. Binding picks a label and icon for each row. It marks the row
 * equal to selectedSymbol with an end icon and accent text, and greys out the row equal to
 * disabledSymbol and makes it unclickable. Each view holder registers its click listener once,
 * when it is created, and passes the adapter and itself to ClickHandler. onItemClick is public and
 * is not set here.
 */
package app.currency;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;
import colors.ColorResources;
import app.ui3.CoinUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.data.LogicKt;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyFilterAdapter extends ListAdapter {
    /**
     * When null, binding leaves each row's clickability, icon filter and text alpha as they were.
     */
    public final String disabledSymbol;
    public Function1<? super String, Unit> onItemClick;
    /**
     * Compared by string equality with each bound symbol; a null value matches no row.
     */
    public final String selectedSymbol;

    public CurrencyFilterAdapter(String selectedSymbol, String disabledSymbol) {
        super(new CurrencyDiffCallback());
        this.selectedSymbol = selectedSymbol;
        this.disabledSymbol = disabledSymbol;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException for any holder other than CurrencyViewHolder, which is the
        // only type onCreateViewHolder creates.
        RecyclerView.ViewHolder holder2 = (app.currency.CurrencyFilterAdapter.CurrencyViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Object item = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        String symbol = (String) item;
        String selectedSymbol = this.selectedSymbol;
        String disabledSymbol = this.disabledSymbol;
        View view = holder2.itemView;
        // The "show all" entry is recognised by its localized text. It is shown as is, with no
        // icon (resource 0 clears the image). Any other symbol is shown as its coin name plus
        // symbol through the format placeholder, and gets its coin icon.
        if (Intrinsics.areEqual(symbol, view.getContext().getString(R.string.show_all))) {
            ((TextView) view.findViewById(R.id.text)).setText(symbol);
            ((AppCompatImageView) view.findViewById(R.id.icon)).setImageResource(0);
        } else {
            ((TextView) view.findViewById(R.id.text)).setText(String.format(view.getContext().getString(R.string.cryptocurrency_name_with_symbol_place_holder), Arrays.copyOf(new Object[]{CoinUtilsKt.getCoinName(symbol, view.getContext()), symbol}, 2)));
            AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            CoinUtilsKt.loadCurrencyIcon(icon, symbol);
        }
        TextView textView = (TextView) view.findViewById(R.id.text_new);
        Intrinsics.checkNotNullExpressionValue(textView, "text_new");
        textView.setVisibility(LogicKt.isNewCurrency(symbol) ? View.VISIBLE : View.GONE);
        // Rows are recycled, so both branches set the end icon and text colour explicitly. Without
        // the else branch, a reused row would keep a stale tick and accent colour.
        if (Intrinsics.areEqual(symbol, selectedSymbol)) {
            AppCompatImageView endIcon = (AppCompatImageView) view.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(endIcon, "end_icon");
            endIcon.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.text)).setTextColor(ColorResources.getColor(view.getResources(), R.color.colorAccent));
        } else {
            AppCompatImageView endIcon = (AppCompatImageView) view.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(endIcon, "end_icon");
            endIcon.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.text)).setTextColor(ColorResources.getColor(view.getResources(), R.color.text_secondary));
        }
        if (disabledSymbol != null) {
            if (Intrinsics.areEqual(symbol, disabledSymbol)) {
                ((ConstraintLayout) view.findViewById(R.id.row)).setClickable(false);
                // Saturation 0 turns the icon greyscale; together with 0.6 alpha on the text, this
                // marks the row as unavailable.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                ((AppCompatImageView) view.findViewById(R.id.icon)).setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                ((TextView) view.findViewById(R.id.text)).setAlpha(0.6f);
                // Returning here skips the re-enable steps below.
                return;
            }
            ((ConstraintLayout) view.findViewById(R.id.row)).setClickable(true);
            // Saturation 1 leaves colours unchanged, which resets any greyscale filter a recycled
            // row kept from showing the disabled symbol.
            ColorMatrix colorMatrix2 = new ColorMatrix();
            colorMatrix2.setSaturation(1.0f);
            ((AppCompatImageView) view.findViewById(R.id.icon)).setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
            ((TextView) view.findViewById(R.id.text)).setAlpha(1.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_bottom_sheet, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   …tom_sheet, parent, false)");
        return new app.currency.CurrencyFilterAdapter.CurrencyViewHolder(itemView);
    }

    /**
     * Sets the row click listener once per holder rather than on every bind.
     */
    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public CurrencyViewHolder(View view) {
            super(view);
            view.setOnClickListener(new ClickHandler(CurrencyFilterAdapter.this, this, 12));
        }
    }
}
