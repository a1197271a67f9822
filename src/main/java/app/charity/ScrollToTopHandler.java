/*
 * No-argument function that moves the donation history list, list_donation, back to its first row
 * each time it is invoked.
 */
package app.charity;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.presentation.CharityHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollToTopHandler extends Lambda<Unit> implements Function0<Unit> {

    /**
     * The cached list is looked up through this fragment on every call, so the fragment's view
     * must exist when invoke runs.
     */
    public final CharityHistoryFragment fragment;

    @Override
    public Unit invoke() {
        ((RecyclerView) this.fragment.findCachedView(R.id.list_donation)).scrollToPosition(0);
        return Unit.INSTANCE;
    }

    public ScrollToTopHandler(CharityHistoryFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
