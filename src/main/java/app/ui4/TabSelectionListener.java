/*
 * Tab listener that clears the new badge for a newly selected tab's text in its paired tab layout.
 */
package app.ui4;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final NewBadgeManager owner;
    public final TabLayout layout;

    public TabSelectionListener(NewBadgeManager newBadgeManager, TabLayout tabLayout) {
        this.owner = newBadgeManager;
        this.layout = tabLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Mask 14 nulls the text view, view group and bottom navigation arguments; a tab without
        // text passes null, which is ignored.
        NewBadgeManager.updateBadges$default(this.owner, tab != null ? tab.getText() : null, null, null, null, this.layout, 14);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
