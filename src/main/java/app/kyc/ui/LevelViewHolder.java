/*
 * Holds one KYC level card's views: the header icon, image, title and estimate line, two nested
 * lists, and five action buttons, of which LevelAdapter shows one per bind. It also keeps the
 * click callback that LevelAdapter supplies, a LevelClickHandler that forwards to the adapter's
 * levelClickAction.
 */
package app.kyc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LevelViewHolder extends RecyclerView.ViewHolder {
    public static final int UNSET = 0;
    /**
     * Kept for its Context, which LevelAdapter uses for strings and layout managers.
     */
    public final View root;
    public final RecyclerView levelsRecyclerView;
    public final RecyclerView advantageRecyclerView;
    public final ImageView levelIcon;
    public final ImageView levelImage;
    public final TextView levelTitle;
    public final TextView estimationText;
    /**
     * Null until the first bind. LevelAdapter replaces both nested adapters on every bind, so they
     * always belong to the item last bound.
     */
    public KycItemAdapter levelAdapter;
    public KycItemAdapter advantageAdapter;
    public MaterialButton submitButton;
    public MaterialButton pendingButton;
    public MaterialButton successFullButton;
    public MaterialButton doItFirstButton;
    public MaterialButton advancePlusButton;
    /**
     * Stored as given, without a null check.
     */
    public final Function1<Pair<Integer, Integer>, Unit> onLevelClick;

    public LevelViewHolder(View view, Function1<? super Pair<Integer, Integer>, Unit> onLevelClick) {
        super(view);
        this.root = view;
        this.onLevelClick = (Function1<Pair<Integer, Integer>, Unit>) (Function1) onLevelClick;
        // Each lookup is checked before the cast, so a layout lacking any of the eleven ids fails
        // at creation, not on first bind.
        View child = view.findViewById(R.id.levelIcon);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.levelIcon)");
        this.levelIcon = (ImageView) child;
        child = view.findViewById(R.id.levelImage);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.levelImage)");
        this.levelImage = (ImageView) child;
        child = view.findViewById(R.id.levelTitle);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.levelTitle)");
        this.levelTitle = (TextView) child;
        child = view.findViewById(R.id.estimationText);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.estimationText)");
        this.estimationText = (TextView) child;
        // The nested RecyclerViews get no adapter or layout manager here; LevelAdapter sets both
        // on each bind.
        child = view.findViewById(R.id.levelsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.levelsRecyclerView)");
        this.levelsRecyclerView = (RecyclerView) child;
        child = view.findViewById(R.id.advantageRecyclerView);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.advantageRecyclerView)");
        this.advantageRecyclerView = (RecyclerView) child;
        child = view.findViewById(R.id.pendingButton);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.pendingButton)");
        this.pendingButton = (MaterialButton) child;
        child = view.findViewById(R.id.successFullButton);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.successFullButton)");
        this.successFullButton = (MaterialButton) child;
        child = view.findViewById(R.id.submitButton);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.submitButton)");
        this.submitButton = (MaterialButton) child;
        child = view.findViewById(R.id.doItFirstButton);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.doItFirstButton)");
        this.doItFirstButton = (MaterialButton) child;
        child = view.findViewById(R.id.advancePlusButton);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.advancePlusButton)");
        this.advancePlusButton = (MaterialButton) child;
    }
}
