/*
 * Feeds a RecyclerView one card per Charity from the list it was given. Each bind loads the
 * charity logo through the shared ImageLoader and colours the card border by comparing the row's
 * adapter position with selectedPosition. selectedPosition starts at 0, so the first card begins
 * highlighted. Construction reports the first charity to the click callback straight away. Every
 * row's click listener is a MultiClickListener built from this adapter and the holder, and border
 * colours are resolved once per holder rather than on each bind.
 */
package app.charity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.picker.MultiClickListener;
import colors.ColorResources;
import views.ViewInflater;
import coil.ImageLoader;
import coil.request.ImageRequest;
import io.nordadex.stadroid.more.charity.data.model.Charity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CharityAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as passed and read at bind time and for the item count, so changes made
     * to it appear only after the adapter is notified.
     */
    public final List<Charity> charities;
    public final ImageLoader imageLoader;
    public final Function1<Charity, Unit> onCharityClick;
    /**
     * Adapter position whose card gets the selected border; it is public and starts at 0, the
     * first row, so whatever changes the selection must assign it and rebind the affected rows.
     */
    public int selectedPosition;

    public CharityAdapter(List<Charity> charities, ImageLoader imageLoader, Function1<? super Charity, Unit> function) {
        this.charities = charities;
        this.imageLoader = imageLoader;
        // The unchecked cast only narrows the wildcard type; the callback is stored as passed.
        onCharityClick = (Function1<Charity, Unit>) function;

        // The first charity, if there is one, is shown right away
        Charity firstCharity = CollectionsKt.getOrNull(charities, 0);
        // getOrNull gives null for an empty list, so no callback fires then.
        if (firstCharity != null) {
            onCharityClick.invoke(firstCharity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share the row_charity layout, so viewType is not consulted.
        View itemView = ViewInflater.inflate(parent, R.layout.row_charity);
        return new CharityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, which is the size of
        // charities.
        Charity charity = charities.get(position);

        CharityViewHolder holder = (CharityViewHolder) viewHolder;
        View itemView = holder.itemView;
        CharityAdapter adapter = CharityAdapter.this;

        ShapeableImageView logoImageView = (ShapeableImageView) itemView.findViewById(R.id.charity_logo);
        String logoPath = charity.getLogo();
        ImageLoader imageLoader = adapter.imageLoader;
        Context context = logoImageView.getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(logoPath);
        // Targeting the row's image view lets the loader write the result straight into it.
        builder.target(logoImageView);
        builder.placeholder(R.drawable.ic_charity).error(R.drawable.ic_charity);  // the row keeps its size and look while (or if never) the logo loads
        imageLoader.enqueue(builder.build());

        MaterialCardView cardView = (MaterialCardView) itemView.findViewById(R.id.card_view);
        // Uses getBindingAdapterPosition rather than the position argument. Example: with
        // selectedPosition 0, the row at 0 gets charity_item_border_select and every other row
        // gets the unselect colour.
        int color = holder.getBindingAdapterPosition() == adapter.selectedPosition
                ? holder.selectedBorderColor
                : holder.unselectedBorderColor;
        cardView.setStrokeColor(color);
    }

    @Override
    public int getItemCount() {
        return charities.size();
    }

    public final class CharityViewHolder extends RecyclerView.ViewHolder {

        public int selectedBorderColor;
        public int unselectedBorderColor;
        public static final int DEFAULT_POSITION = 0;

        public CharityViewHolder(View view) {
            super(view);
            // Both colours are read from resources once, when the holder is built, and reused on
            // every bind.
            this.selectedBorderColor = ColorResources.getColor(itemView.getResources(), R.color.charity_item_border_select);
            this.unselectedBorderColor = ColorResources.getColor(itemView.getResources(), R.color.charity_item_border_unselect);
            // Shared click listener; 5 selects the charity click behaviour
            itemView.setOnClickListener(new MultiClickListener(CharityAdapter.this, this, 5));
        }
    }
}
