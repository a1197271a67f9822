/*
 * Joins a paging list adapter and a FooterAdapter into one ConcatAdapter, with the footer after
 * the list. It links the footer to the list so the footer can read the item count. It also
 * registers a listener that passes each append load state to the footer.
 */
package app.ui3;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.paging.PagingDataAdapter;

public final class FooterAttachKt {
    public static final ConcatAdapter attachFooter(PagingDataAdapter<? extends Object, ? extends RecyclerView.ViewHolder> listAdapter, FooterAdapter footerAdapter) {
        Intrinsics.checkNotNullParameter(listAdapter, "<this>");
        // Updates the footer whenever the load state of the list changes.
        final class StateObserver extends Lambda<Unit> implements Function1<androidx.paging.CombinedLoadStates, Unit> {
            public final FooterAdapter footer;

            public StateObserver(FooterAdapter footer) {
                super(1);
                this.footer = footer;
            }

            @Override
            public final Unit invoke(androidx.paging.CombinedLoadStates states) {
                Intrinsics.checkNotNullParameter(states, "loadState");
                FooterAdapter target = this.footer;
                androidx.paging.LoadState newState = states.getAppend();
                Objects.requireNonNull(target);
                Intrinsics.checkNotNullParameter(newState, "loadState");
                // Equal states are ignored. Otherwise the footer's visibility before and after
                // decides between remove, insert or change at position 0, and hidden to hidden
                // sends nothing.
                if (!Intrinsics.areEqual(target.loadState, newState)) {
                    boolean shownBefore = target.shouldShowFooter(target.loadState);
                    boolean shownAfter = target.shouldShowFooter(newState);
                    if (shownBefore && !shownAfter) {
                        target.notifyItemRemoved(0);
                    } else if (shownAfter && !shownBefore) {
                        target.notifyItemInserted(0);
                    } else if (shownBefore && shownAfter) {
                        target.notifyItemChanged(0);
                    }
                    // Both shouldShowFooter calls above must run before this assignment, because
                    // the first one needs the old state.
                    target.loadState = newState;
                }
                return Unit.INSTANCE;
            }
        }
        listAdapter.addLoadStateListener(new StateObserver(footerAdapter));
        // shouldShowFooter reads this field for the item count, so until it is set an
        // end-of-pagination state hides the footer.
        footerAdapter.adapter = listAdapter;
        return new ConcatAdapter(listAdapter, footerAdapter);
    }
}
