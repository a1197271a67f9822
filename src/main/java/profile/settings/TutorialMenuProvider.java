/*
 * Adds a tutorial action to a setting fragment's options menu and, when that item is chosen, opens
 * the stored tutorial URL in a custom tab through the fragment.
 */
package profile.settings;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.ext.FragmentKt;

import androidx.core.view.MenuProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialMenuProvider implements MenuProvider {
    public final BaseSettingFragment fragment;
    public final String tutorialUrl;

    public TutorialMenuProvider(BaseSettingFragment fragment, String tutorialUrl) {
        this.fragment = fragment;
        this.tutorialUrl = tutorialUrl;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.tutorial_menu, menu);
    }

    /**
     * The menu content stays fixed after inflation, so nothing is updated before each display.
     */
    @Override
    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (menuItem.getItemId() == R.id.action_tutorial_link) {
            FragmentKt.openCustomTabFromFragment(fragment, tutorialUrl);
            return true;
        }
        // Returning false for other item ids leaves them for other menu providers or the fragment
        // to handle.
        return false;
    }

    @Override
    public void onMenuClosed(Menu menu) {

    }
}
