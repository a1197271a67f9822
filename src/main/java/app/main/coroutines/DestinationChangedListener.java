/*
 * Reacts to each navigation destination change in the main activity in one of two ways. It either
 * pops the back stack once a pending pop request, kept in the current entry's saved state, is
 * satisfied, or it updates the toolbar, bottom bar and badges for the new destination. The pop
 * request works in two steps. Once an entry stores "pop_stack_trigger_destination", any change
 * that does not pop sets "should_do_pop_stack". A later change that lands on the stored
 * destination id, while that saved state is current, does the pop. The activity's navController,
 * appBarConfiguration and badgeManager must be initialized before any destination change, or the
 * checks below throw.
 */
package app.main.coroutines;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.exbito.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.main.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui4.NewBadgeManager;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final AutoTransition transition;

    public DestinationChangedListener(MainActivity mainActivity, AutoTransition autoTransition) {
        this.activity = mainActivity;
        this.transition = autoTransition;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination navDestination, android.os.Bundle arguments) {
        MainActivity mainActivity = this.activity;
        AutoTransition autoTransition = this.transition;
        // The captured activity, the transition and the new destination must be non-null; each
        // check throws on null.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(autoTransition, "$autoTransition");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        NavController navController = mainActivity.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }

        // Reads the saved state of the entry now on top of the back stack; with no entry, the pop
        // logic is skipped and only the UI update runs.
        NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
        SavedStateHandle savedStateHandle;
        if (backStackEntry != null) {
            savedStateHandle = backStackEntry.getSavedStateHandle();
        } else {
            savedStateHandle = null;
        }

        // Whether the current entry asked to pop itself once this destination is reached
        boolean isTriggerDestination;
        if (savedStateHandle != null) {
            int destinationId = navDestination.getId();
            Object triggerDestination = savedStateHandle.get("pop_stack_trigger_destination");
            // Only an Integer equal to the new destination's id counts; a missing or non-Integer
            // value leaves this false.
            if (triggerDestination instanceof Integer ? ((Integer) triggerDestination).intValue() == destinationId : false) {
                isTriggerDestination = true;
            } else {
                isTriggerDestination = false;
            }
        } else {
            isTriggerDestination = false;
        }

        // Pops only when the id matches and the flag was set by an earlier change; this path skips
        // the toolbar, title and bottom bar updates for this destination.
        if (isTriggerDestination && Intrinsics.areEqual(savedStateHandle.get("should_do_pop_stack"), Boolean.TRUE)) {
            NavController currentNavController = mainActivity.navController;
            if (currentNavController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
            }

            currentNavController.popBackStack();
        } else {
            // Sets the flag for a later change: while a trigger id is stored, every change that
            // does not pop sets it, so the next time this saved state is current on the trigger
            // destination, the pop happens.
            if (savedStateHandle != null) {
                Integer trigger = savedStateHandle.get("pop_stack_trigger_destination");
                if (trigger != null) {
                    savedStateHandle.set("should_do_pop_stack", Boolean.TRUE);
                }
            }

            AppBarConfiguration appBarConfiguration = mainActivity.appBarConfiguration;
            if (appBarConfiguration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
            }

            // A destination is top-level when its id is one of the app bar configuration's
            // top-level destinations; an unset login value counts as logged out.
            boolean isTopLevel = appBarConfiguration.getTopLevelDestinations().contains(navDestination.getId());
            Boolean loggedIn = mainActivity.getViewModel().isLoggedIn.getValue();
            if (loggedIn == null) {
                loggedIn = false;
            }

            boolean showNotifications = false;

            // The notifications flag is true only on top-level destinations for a logged-in user,
            // and is passed along with isTopLevel.
            if (isTopLevel && loggedIn) {
                showNotifications = true;

            }

            mainActivity.updateToolbarNavigation(isTopLevel, showNotifications);
            ((MaterialTextView) ((MaterialToolbar) mainActivity.findViewCached(R.id.toolbar)).findViewById(R.id.toolbar_title)).setText(navDestination.getLabel());
            // The delayed transition starts before the bottom bar visibility change, so that
            // change is animated with the given AutoTransition.
            TransitionManager.beginDelayedTransition((ConstraintLayout) mainActivity.findViewCached(R.id.motion_layout), autoTransition);
            int visibility;
            if (isTopLevel) {
                // The bottom bar appears only on top-level destinations.
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            mainActivity.getBottomNavigation().setVisibility(visibility);
            NewBadgeManager badgeManager = mainActivity.badgeManager;
            if (badgeManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("badgeManager");
            }

            // Refreshes the badges for the new destination's label against the bottom navigation
            // view.
            NewBadgeManager.updateBadges$default(badgeManager, navDestination.getLabel(), null, null, mainActivity.getBottomNavigation(), null, 22);
        }
    }
}
