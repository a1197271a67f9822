/*
 * Scrolls the log list inside a given view back to its first item.
 */
package app.securitylogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ScrollToTopAction extends Lambda<Unit> implements Function0<Unit> {
    public final View view;

    public ScrollToTopAction(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Unit invoke() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_logs);
        // If the view holds no child with the list_logs id, the call does nothing instead of
        // failing.
        if (recyclerView != null) {
            // scrollToPosition jumps to the item without animation.
            recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
