/*
 * Action that jumps the ticket RecyclerView inside the held view to position 0 without animation.
 * The view is looked up on each call, so a missing id fails when the action runs.
 */
package app.ticketing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollToTopAction extends Lambda<Unit> implements Function0<Unit> {
    public final View view;

    public ScrollToTopAction(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        ((RecyclerView) view.findViewById(com.exbito.app.R.id.ticketRecyclerView)).scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
