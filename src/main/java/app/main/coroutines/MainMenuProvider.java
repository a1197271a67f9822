/*
 * Supplies the main toolbar menu. It inflates menu_main and handles the profile item by navigating
 * to the profile destination. In onPrepareMenu it removes that item unless the activity is in
 * notification mode. If that removal leaves the menu empty while the toolbar shows a navigation
 * icon, it adds a disabled blank item.
 */
package app.main.coroutines;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.NavController;

import com.exbito.app.R;
import com.google.android.material.appbar.MaterialToolbar;

import io.nordadex.stadroid.main.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuProvider implements MenuProvider {
    public final MainActivity activity;

    public MainMenuProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        final int itemId = menuItem.getItemId();
        boolean handled = false;
        // Only the profile item is handled; any other item id returns false, so it is left for
        // other handlers.
        if (itemId == R.id.action_profile) {

            // navController must be initialized before a menu click, or the check throws.
            final NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
            }

            navController.navigate(R.id.profile, null, null);
            handled = true;
        }

        return handled;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        if (!activity.notificationMode) {
            menu.removeItem(R.id.action_profile);
            // Placeholder item keeps the toolbar layout when the menu would otherwise be empty
            if (menu.size() == 0) {
                // A blank item is added only when a navigation icon is present; with no icon, the
                // empty menu stays empty.
                if (((MaterialToolbar) activity.findViewCached(R.id.toolbar)).getNavigationIcon() != null) {
                    MenuItem placeholder = menu.add("");
                    // Value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the blank item takes a toolbar
                    // slot instead of going to the overflow; disabling it stops clicks.
                    placeholder.setShowAsAction(2);
                    placeholder.setEnabled(false);
                }
            }
        }
    }
}
