/*
 * Looks the list up by id on every call instead of caching it. It acts on whatever the captured
 * root holds at that moment, and does nothing when no such view exists.
 */
package app.banking.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Scrolls the banking accounts list to the top.
 */
public final class ScrollToTopAction extends Lambda implements Function0 {

    public final View rootView;

    public ScrollToTopAction(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final Object invoke() {
        RecyclerView recyclerView = rootView.findViewById(R.id.list_banking_accounts);
        if (recyclerView != null) {
            // scrollToPosition jumps without animation.
            recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
