/*
 * Shows KYC levels as cards. Each card has an icon, a background, a title, an estimate or waiting
 * line, two nested lists of KycItemAdapter rows, and one action button picked from five.
 * onCreateViewHolder gives each holder a LevelClickHandler that forwards to the constructor's
 * levelClickAction. onBindViewHolder fills the card, rebuilds its nested lists, picks the button
 * from the item's tier and state, and then sets a click listener on every button. The levels list
 * starts empty and this adapter never writes to it, so its size alone drives getItemCount.
 */
package app.kyc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;
import app.liveness.DispatchingClickListener;
import app.ui.click.ClickDispatcher2;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.data.model.UserKycLevelModel;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LevelAdapter extends RecyclerView.Adapter<LevelViewHolder> {

    /**
     * Receives a Pair of integers through the holders' LevelClickHandler; this adapter never
     * invokes it directly.
     */
    public final Function1<Pair<Integer, Integer>, Unit> levelClickAction;
    /**
     * Public and mutable. Each bind reads it by position, so it must hold an element for every
     * position the view asks for.
     */
    public final ArrayList<UserKycLevelModel> levels = new ArrayList<>();

    /**
     * The callback is stored without a null check, so a null value fails only later, when
     * LevelClickHandler invokes it.
     */
    public LevelAdapter(Function1<? super Pair<Integer, Integer>, Unit> levelClickAction) {
        this.levelClickAction = (Function1<Pair<Integer, Integer>, Unit>) (Function1) levelClickAction;
    }

    /**
     * Inflates one level card and pairs it with a LevelClickHandler tied to this adapter, so
     * holder callbacks reach levelClickAction.
     */
    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_kyc_level_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026evel_item, parent, false)");
        LevelClickHandler clickAction = new LevelClickHandler(this);
        return new LevelViewHolder(view, clickAction);
    }

    @Override
    public int getItemCount() {
        return this.levels.size();
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // get throws IndexOutOfBoundsException if levels has shrunk since the count was last read.
        Object element = this.levels.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        UserKycLevelModel item = (UserKycLevelModel) element;
        // Both are set as background resources, so the item's ids must name drawables.
        holder.levelIcon.setBackgroundResource(item.getIcon());
        holder.levelImage.setBackgroundResource(item.getBackground());
        holder.levelTitle.setText(item.getTitle());
        // The line is shown when either text is non-null, even if it is empty. For example, an
        // estimation of "" with a null waiting text still leaves the line visible.
        boolean visible = item.getEstimationText() != null || item.getWaitingText() != null;
        holder.estimationText.setVisibility(visible ? View.VISIBLE : View.GONE);
        TextView textView = holder.estimationText;
        String text;
        // the estimation text wins unless it is null or empty
        chooseText:
        {
            text = item.getEstimationText();
            if (text != null) {
                CharSequence estimation = (CharSequence) text;
                if (estimation.length() != 0) {
                    break chooseText;
                }
            }

            // Reached only when the estimation text is null or empty. An item with estimation ""
            // and waiting text "Pending" shows "Pending".
            text = item.getWaitingText();
        }

        textView.setText(text);
        // Both nested adapters are rebuilt on every bind from the item's lists, so a recycled card
        // never shows the previous item's rows. KycItemAdapter throws if either list is null.
        holder.levelAdapter = new KycItemAdapter(item.getLevels());
        holder.advantageAdapter = new KycItemAdapter(item.getAdvantages());
        RecyclerView recyclerView = holder.levelsRecyclerView;
        KycItemAdapter adapter = holder.levelAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("levelAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
        recyclerView = holder.advantageRecyclerView;
        adapter = holder.advantageAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advantageAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
        // Both nested lists get a new vertical LinearLayoutManager on each bind, built from the
        // card's context.
        holder.levelsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.root.getContext()));
        holder.advantageRecyclerView.setLayoutManager(new LinearLayoutManager(holder.root.getContext()));
        // Every branch below sets the visibility of all five buttons, with exactly one VISIBLE,
        // and sets enabled from isEnable on that one only. A tier other than Basic, Advance and
        // AdvancePlus matches no case and leaves the buttons as the holder last showed them. A
        // null tier throws NullPointerException at the switch.
        switch (item.getUserLevel()) {
            case Basic:
                // For Basic, states 101 and 102 show the pending button, 4 to 8 show the success
                // button, and 11, 21, 1, 2, 3 and every other state show the submit button.
                switch (item.getState()) {
                    case 101:
                    case 102:
                        holder.pendingButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.VISIBLE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        holder.successFullButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.VISIBLE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 11:
                    case 21:
                    default:
                        switch (item.getState()) {
                            case 11:
                            case 21:
                            case 1:
                            case 2:
                            case 3:
                                // The Basic branches never set the submit button's text; only the
                                // Advance branches for states 4 and 6 set it.
                                holder.submitButton.setEnabled(item.isEnable());
                                holder.submitButton.setVisibility(View.VISIBLE);
                                holder.pendingButton.setVisibility(View.GONE);
                                holder.successFullButton.setVisibility(View.GONE);
                                holder.doItFirstButton.setVisibility(View.GONE);
                                holder.advancePlusButton.setVisibility(View.GONE);
                                break;
                            default:
                                holder.submitButton.setEnabled(item.isEnable());
                                holder.submitButton.setVisibility(View.VISIBLE);
                                holder.pendingButton.setVisibility(View.GONE);
                                holder.successFullButton.setVisibility(View.GONE);
                                holder.doItFirstButton.setVisibility(View.GONE);
                                holder.advancePlusButton.setVisibility(View.GONE);
                                break;
                        }
                }
                break;
            // For Advance, state 5 shows the pending button and 7 and 8 the success button. State
            // 6 shows submit with complete_advance_verification_again and state 4 shows submit
            // with complete_advance_verification. States 11, 21, 101, 102 and any other state show
            // do-it-first with do_basic_verification_first.
            case Advance:
                switch (item.getState()) {
                    case 5:
                        holder.pendingButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.VISIBLE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 11:
                    case 21:
                    case 101:
                    case 102:
                        // The text is set each time because the same button carries a different
                        // string in the AdvancePlus branch.
                        holder.doItFirstButton.setText(holder.root.getContext().getString(R.string.do_basic_verification_first));
                        holder.doItFirstButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.VISIBLE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 6:
                        holder.submitButton.setEnabled(item.isEnable());
                        // The submit text is set on each use, since states 4 and 6 give it
                        // different strings.
                        holder.submitButton.setText(holder.root.getContext().getString(R.string.complete_advance_verification_again));
                        holder.submitButton.setVisibility(View.VISIBLE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 7:
                    case 8:
                        holder.successFullButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.VISIBLE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    default:
                        // States 1, 2, 3 and any unlisted state reach this inner switch, and only
                        // 4 is split out. For example, state 3 shows do-it-first, while state 4
                        // shows submit.
                        switch (item.getState()) {
                            case 4:
                                holder.submitButton.setText(holder.root.getContext().getString(R.string.complete_advance_verification));
                                holder.submitButton.setEnabled(item.isEnable());
                                holder.submitButton.setVisibility(View.VISIBLE);
                                holder.pendingButton.setVisibility(View.GONE);
                                holder.successFullButton.setVisibility(View.GONE);
                                holder.doItFirstButton.setVisibility(View.GONE);
                                holder.advancePlusButton.setVisibility(View.GONE);
                                break;
                            default:
                                holder.doItFirstButton.setText(holder.root.getContext().getString(R.string.do_basic_verification_first));
                                holder.doItFirstButton.setEnabled(item.isEnable());
                                holder.submitButton.setVisibility(View.GONE);
                                holder.pendingButton.setVisibility(View.GONE);
                                holder.successFullButton.setVisibility(View.GONE);
                                holder.doItFirstButton.setVisibility(View.VISIBLE);
                                holder.advancePlusButton.setVisibility(View.GONE);
                                break;
                        }
                }
                break;
            // For AdvancePlus, only state 7 (the advance-plus button) and state 8 (the success
            // button) differ. Every other state, listed or not, shows do-it-first with
            // do_advance_verification_first.
            case AdvancePlus:
                switch (item.getState()) {
                    case 7:
                        holder.advancePlusButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        holder.successFullButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.VISIBLE);
                        holder.doItFirstButton.setVisibility(View.GONE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                        break;
                    case 11:
                    case 21:
                    case 101:
                    case 102:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    default:
                        holder.doItFirstButton.setText(holder.root.getContext().getString(R.string.do_advance_verification_first));
                        holder.doItFirstButton.setEnabled(item.isEnable());
                        holder.submitButton.setVisibility(View.GONE);
                        holder.pendingButton.setVisibility(View.GONE);
                        holder.successFullButton.setVisibility(View.GONE);
                        holder.doItFirstButton.setVisibility(View.VISIBLE);
                        holder.advancePlusButton.setVisibility(View.GONE);
                }
                break;
        }

        // All five listeners are replaced on each bind, whichever button is visible. Each gets
        // this holder, and the submit listener also holds the item bound at that moment.
        holder.submitButton.setOnClickListener(new ClickHandler(holder, item, 5));
        holder.pendingButton.setOnClickListener(new app.listeners.ClickHandler(holder, 11));
        holder.successFullButton.setOnClickListener(new DispatchingClickListener(holder, 15));
        holder.doItFirstButton.setOnClickListener(new app.ui.click.DispatchingClickListener(holder, 12));
        holder.advancePlusButton.setOnClickListener(new ClickDispatcher2(holder, 17));
    }
}
