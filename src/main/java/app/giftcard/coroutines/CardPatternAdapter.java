/*
 * Shows gift card design patterns as a selectable list. Each row from row_gift_card gets its
 * pattern image loaded through the shared Coil ImageLoader and the shared color filter. Only the
 * row at selectedPosition also gets a selector frame. DIFF_CALLBACK lets ListAdapter match
 * patterns by id and rebind them when equals reports a difference. Click handling is attached per
 * view holder when the holder is created, and binding never registers listeners.
 */
package app.giftcard.coroutines;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;

import app.authentication.register.ClickActionListener;
import views.ViewInflater;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardPatternAdapter extends ListAdapter {

    /**
     * Patterns with equal ids count as the same row, and equals decides whether that row needs
     * rebinding. A pattern that keeps its id but no longer compares equal is rebound in place
     * rather than removed and reinserted.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK  = new DiffUtil.ItemCallback() {
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            GiftCardPattern oldPattern = (GiftCardPattern) oldItem;
            GiftCardPattern newPattern = (GiftCardPattern) newItem;
            Intrinsics.checkNotNullParameter(oldPattern, "oldItem");
            Intrinsics.checkNotNullParameter(newPattern, "newItem");
            return Intrinsics.areEqual((Object)oldPattern, (Object)newPattern);
        }

        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            GiftCardPattern oldPattern = (GiftCardPattern) oldItem;
            GiftCardPattern newPattern = (GiftCardPattern) newItem;
            Intrinsics.checkNotNullParameter(oldPattern, "oldItem");
            Intrinsics.checkNotNullParameter(newPattern, "newItem");
            return oldPattern.getId() == newPattern.getId();
        }
    };
    /**
     * Position of the highlighted row. As an int field it starts at 0, so the first pattern shows
     * the frame until this value is changed.
     */
    public int selectedPosition;
    public final ColorFilter colorFilter;
    public final ImageLoader imageLoader;
    public Function1<? super GiftCardPattern, Unit> onPatternClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View containerView = ViewInflater.inflate(parent, R.layout.row_gift_card);
        Intrinsics.checkNotNullExpressionValue(containerView, "parent.inflate(R.layout.row_gift_card)");
        return (RecyclerView.ViewHolder)(new PatternViewHolder(containerView));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PatternViewHolder holder = (PatternViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        GiftCardPattern item = (GiftCardPattern)this.getItem(position);
        View itemView = holder.itemView;

        // A null item leaves the row unbound.
        if (item != null) {

            ShapeableImageView cardPreview = itemView.findViewById(R.id.card_preview);
            Intrinsics.checkNotNullExpressionValue(cardPreview, "card_preview");
            String imageUrl = item.getImageUrl();
            ImageLoader imageLoader = this.imageLoader;
            Context context = cardPreview.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(cardPreview);

            // Coil loads asynchronously into cardPreview, so the image may appear after binding
            // returns.
            imageLoader.enqueue(builder.build());

            // The frame marks the selected design
            ConstraintLayout selectorFrame = itemView.findViewById(R.id.selector_frame);
            Intrinsics.checkNotNullExpressionValue(selectorFrame, "selector_frame");
            // Only binding sets the frame, so when selectedPosition changes, both the old and new
            // rows must be rebound.
            selectorFrame.setVisibility(this.selectedPosition == holder.getBindingAdapterPosition() ? View.VISIBLE : View.GONE);
            cardPreview = itemView.findViewById(R.id.card_preview);
            // The filter is applied to every bound row, selected or not.
            cardPreview.setColorFilter(this.colorFilter);

        }
    }

    /**
     * Both dependencies are shared by all rows, and DIFF_CALLBACK is static, so every adapter
     * instance diffs the same way.
     */
    public CardPatternAdapter(ImageLoader imageLoader, ColorFilter colorFilter) {
        super(DIFF_CALLBACK);
        this.imageLoader = imageLoader;
        this.colorFilter = colorFilter;
    }


    public final class PatternViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex = 0;

        public PatternViewHolder(View view) {
            super(view);
            // The listener is set once, when the holder is created, with the adapter, the holder
            // and 6. onBindViewHolder never replaces it, so one listener serves every item this
            // holder is later bound to.
            itemView.setOnClickListener(new ClickActionListener(CardPatternAdapter.this, this, 6));
        }

    }

}
