/*
 * Binds the active-orders header into a parent container. It ignores the SingleItemFrameAdapter
 * argument and inflates a title-and-button row. The title gets the active-orders string, the
 * show-all button gets a click listener built from the fragment, and the row then becomes the
 * parent's only child.
 */
package app.observers2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.exbito.app.R;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import views.ViewInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveOrdersHeaderBinder extends Lambda implements Function2 {
    public final DashboardFragment fragment;

    public ActiveOrdersHeaderBinder(DashboardFragment fragment2) {
        super(2);
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((SingleItemFrameAdapter) obj, "<anonymous parameter 0>");
        ViewGroup viewGroup = (ViewGroup) obj2;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated against the parent, so its layout params come from that container.
        View inflate = ViewInflater.inflate(viewGroup, R.layout.row_list_title_and_button);
        ((MaterialTextView) inflate.findViewById(R.id.list_title)).setText(this.fragment.getString(R.string.active_orders));
        ((MaterialButton) inflate.findViewById(R.id.list_show_all)).setOnClickListener(new im.crisp.client.internal.u.i_2(this.fragment, 4));
        // Clearing first means a later bind replaces the header instead of adding a second copy.
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        return Unit.INSTANCE;
    }
}
