/*
 * Builds the wallet section header for the dashboard. It inflates a title-and-button row into the
 * given parent, sets the wallet title, and binds the button to an ActionClickListener tied to the
 * fragment. The new row then replaces anything already in the parent. As a two-argument Kotlin
 * function object, it can be called by a SingleItemFrameAdapter with itself and the container. It
 * ignores the adapter argument apart from its null check.
 */
package app.observers2;

import android.view.View;
import android.view.ViewGroup;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.click.ActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import views.ViewInflater;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;

public final class BuildWalletSection extends Lambda<Unit> implements Function2<SingleItemFrameAdapter, ViewGroup, Unit> {
    public final DashboardFragment dashboardFragment;

    public BuildWalletSection(DashboardFragment dashboardFragment) {
        // Arity 2 matches the two parameters that invoke takes.
        super(2);
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final Unit invoke(SingleItemFrameAdapter adapter, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View wrapper = ViewInflater.inflate(parent, R.layout.row_list_title_and_button);
        ((MaterialTextView) wrapper.findViewById(R.id.list_title)).setText(dashboardFragment.getString(R.string.title_wallet));
        ((MaterialButton) wrapper.findViewById(R.id.list_show_all))
                .setOnClickListener(new ActionClickListener(dashboardFragment, 4));
        // Clearing the container first leaves exactly one header row in it, even when invoke runs
        // again on a reused parent.
        parent.removeAllViews();
        parent.addView(wrapper);
        return Unit.INSTANCE;
    }
}
