/*
 * Click handler for the toolbar navigation button, with its behaviour fixed at construction by
 * showNotifications. When true, it navigates to the notification destination. Otherwise, it
 * performs the activity's normal up navigation.
 */
package app.main.coroutines;

import android.view.View;

import androidx.navigation.NavController;

import com.exbito.app.R;

import io.nordadex.stadroid.main.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarNavigationListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean showNotifications;

    public ToolbarNavigationListener(boolean showNotifications, MainActivity mainActivity) {
        this.showNotifications = showNotifications;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {

        boolean openNotifications = this.showNotifications;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (openNotifications) {
            // navController must be set before a click when notifications are enabled; otherwise
            // the check throws.
            NavController navController = mainActivity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
            }

            navController.navigate(R.id.notification, null, null);
        } else {
            mainActivity.onSupportNavigateUp();
        }
    }
}
