package app.observers2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import dimens.DimensionsKt;
import app.util.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds the dashboard header slot by placing DashboardHeaderFragment in the parent container
 * through the dashboard's own (child) fragment manager: the parent one belongs to the navigator, which refuses
 * fragments it did not navigate to.
 */
public final class HeaderFragmentAttacher extends Lambda implements Function2 {
    public final DashboardFragment fragment;

    public HeaderFragmentAttacher(DashboardFragment fragment2) {
        super(2);
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((SingleItemFrameAdapter) obj, "<anonymous parameter 0>");
        ViewGroup viewGroup = (ViewGroup) obj2;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        DashboardFragment dashboardFragment = this.fragment;
        Context requireContext = dashboardFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Set before the attach attempt, so the 200dp minimum holds even if attaching fails.
        viewGroup.setMinimumHeight(DimensionsKt.dpToPx(requireContext, 200));
        try {
            // A null headerFragment means the lateinit was never set. The resulting throw lands in
            // the catch below and is only logged.
            DashboardHeaderFragment headerFragment = dashboardFragment.dashboardHeaderFragment;
            if (headerFragment != null) {
                // If it is not yet added, a transaction on the child manager is built with the
                // container's view id and the tag "DashboardHeaderFragment". The container
                // therefore needs a view id.
                if (!headerFragment.isAdded()) {
                    FragmentManager parentFragmentManager = dashboardFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
                    int id = viewGroup.getId();
                    DashboardHeaderFragment headerFragment2 = dashboardFragment.dashboardHeaderFragment;
                    if (headerFragment2 != null) {
                        backStackRecord.replace(id, headerFragment2, "DashboardHeaderFragment");
                        if (dashboardFragment.dashboardHeaderFragment != null) {
                            backStackRecord.addToBackStack("DashboardHeaderFragment");
                            backStackRecord.commit();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("headerFragment");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerFragment");
                        throw null;
                    }
                } else {
                    // If it is already added, the child manager is called with the same tag
                    // instead of adding the fragment again.
                    FragmentManager parentFragmentManager2 = dashboardFragment.getChildFragmentManager();
                    if (dashboardFragment.dashboardHeaderFragment != null) {
                        parentFragmentManager2.popBackStackImmediate("DashboardHeaderFragment", 0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerFragment");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("headerFragment");
                throw null;
            }
        } catch (Exception e) {
            // Every exception, including the uninitialized-property ones above, is reported and
            // swallowed, so binding continues.
            AppHelpers.logExceptionToSentry(e);
        }
        return Unit.INSTANCE;
    }
}
