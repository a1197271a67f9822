/*
 * Shows and clears "new" badges for titles listed in newItemTitles and remembers in user settings
 * which ones have been seen. showNewBadge shows a text view while a title's seen flag is unset.
 * updateBadges$default hides that title's badge in whichever views are given, then sets the flag.
 * Both build the preference key with badgeKey, so they share one entry per title.
 */
package app.ui4;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import io.nordadex.stadroid.util.UserSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class NewBadgeManager {
    public final UserSettings settings;
    /**
     * Titles that can carry a new badge; it starts empty, and only listed titles are ever shown or
     * marked seen.
     */
    public final ArrayList<String> newItemTitles;

    public NewBadgeManager(UserSettings userSettings) {
        this.settings = userSettings;
        this.newItemTitles = new ArrayList<>();
    }

    /**
     * Each set bit in mask replaces one argument with null: 2 the text view, 4 the view group, 8
     * the bottom navigation view, 16 the tab layout; 14 keeps only the tab layout.
     */
    public static void updateBadges$default(NewBadgeManager newBadgeManager, CharSequence charSequence, TextView textView, ViewGroup viewGroup, BottomNavigationView bottomNavigationView, TabLayout tabLayout, int mask) {
        BottomNavigationView bottomNavigationView2;
        TabLayout tabLayout2;
        if ((mask & 2) != 0) {
            textView = null;
        }
        if ((mask & 4) != 0) {
            viewGroup = null;
        }
        if ((mask & 8) != 0) {
            bottomNavigationView2 = null;
        } else {
            bottomNavigationView2 = bottomNavigationView;
        }
        if ((mask & 16) != 0) {
            tabLayout2 = null;
        } else {
            tabLayout2 = tabLayout;
        }

        if (!(charSequence == null || charSequence.length() == 0)) {
            String badgeKey = newBadgeManager.badgeKey(charSequence);
            Iterator<String> iterator = newBadgeManager.newItemTitles.iterator();
            String next;
            while (true) {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
                // String.equals matches only a String with the same characters, so text given as
                // another CharSequence type finds no entry and the method returns early.
                if (Objects.equals(next, charSequence)) {
                    break;
                }
            }
            String newItem = next;
            if (newItem == null) {
                return;
            }
            // The title was just found in the list, so isNew only checks whether the seen flag is
            // still unset; it is true only on the first clearing.
            boolean isNew = newBadgeManager.newItemTitles.contains(newItem)
                    && !newBadgeManager.settings.getBooleanSetting(badgeKey);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            if (bottomNavigationView2 != null) {
                Menu menu = bottomNavigationView2.getMenu();
                int size = menu.size();
                int itemId = 0;
                // The id of the last menu item whose title equals the text is the one used.
                for (int index = 0; index < size; index++) {
                    MenuItem item = menu.getItem(index);
                    if (Objects.equals(item.getTitle(), charSequence)) {
                        itemId = item.getItemId();
                    }
                }
                bottomNavigationView2.getOrCreateBadge(itemId).setVisible(false);
            }
            if (tabLayout2 != null) {
                int tabCount = tabLayout2.getTabCount();
                if (tabCount >= 0) {
                    int tabIndex = 0;
                    // tabIndex runs from 0 through tabCount inclusive, and a null tab from
                    // getTabAt matches nothing.
                    while (true) {
                        TabLayout.Tab tabAt = tabLayout2.getTabAt(tabIndex);
                        if (Objects.equals(tabAt != null ? tabAt.getText() : null, charSequence)) {
                            TabLayout.Tab tabAt2 = tabLayout2.getTabAt(tabIndex);
                            if (tabAt2 != null) {
                                tabAt2.removeBadge();
                            }
                        }
                        if (tabIndex == tabCount) {
                            break;
                        }
                        tabIndex++;
                    }
                }
            }
            if (viewGroup != null) {
                // findViewWithTag returns only the first matching view, so just that one is
                // hidden.
                View findViewWithTag = viewGroup.findViewWithTag("new_badge");
                if (findViewWithTag != null) {
                    findViewWithTag.setVisibility(View.GONE);
                }
            }
            // apply updates the preferences in memory at once and writes them to disk in the
            // background.
            if (isNew) {
                UserSettings userSettings = newBadgeManager.settings;
                userSettings.settingsPrefs.edit().putBoolean(badgeKey, true).apply();
            }
        }
    }

    /**
     * The view is visible only when the title is listed and its flag is unset; its text is always
     * the new_ string.
     */
    public final void showNewBadge(TextView view, String itemTitle) {
        String badgeKey = badgeKey(itemTitle);
        Context context = view.getContext();
        view.setVisibility(newItemTitles.contains(itemTitle)
                && !settings.getBooleanSetting(badgeKey) ? View.VISIBLE : View.GONE);
        view.setText(context.getString(R.string.new_));
    }

    public final String badgeKey(CharSequence itemTitle) {
        // The key is the fixed prefix followed by the title, for example "1240Earn" for "Earn".
        return "1240" + itemTitle;
    }
}
