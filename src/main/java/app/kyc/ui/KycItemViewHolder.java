/*
 * Looks up and keeps one KYC item row's icon and three text views, plus the root view whose
 * context the adapter uses to resolve colors.
 */
package app.kyc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class KycItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept for its Context, so binding needs no extra lookup.
     */
    public final View view;
    public final ImageView tickIcon;
    public final TextView itemText;
    public final TextView amountText;
    public final TextView numberText;

    public KycItemViewHolder(View view) {
        super(view);
        this.view = view;
        // Each lookup is checked before the cast, so a layout missing one of these ids fails when
        // the holder is created.
        View child = view.findViewById(R.id.itemTickIcon);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.itemTickIcon)");
        this.tickIcon = (ImageView) child;
        child = view.findViewById(R.id.itemNumber);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.itemNumber)");
        this.numberText = (TextView) child;
        child = view.findViewById(R.id.itemText);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.itemText)");
        this.itemText = (TextView) child;
        child = view.findViewById(R.id.amountText);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.amountText)");
        this.amountText = (TextView) child;
    }
}
