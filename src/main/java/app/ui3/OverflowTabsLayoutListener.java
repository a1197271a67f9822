/*
 * On a global layout pass, sums tab widths from the left to find where the next tab no longer
 * fits, removes the tabs from that point on and inserts one tab tagged "extra-option" in their
 * place. Choosing it hands onOverflow the removed tabs' (text, tag) pairs and a callback;
 * answering with a removed tab's tag retitles the extra tab, and anything else reselects the last
 * ordinary tab. The tab listener shares overflowIndex, extraTabsInfo and selectedTab with this
 * pass.
 */
package app.ui3;

import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Once laid out, moves the tabs that do not fit into the layout's width into a single
 * "extra-option" tab and lets the caller offer them when that tab is chosen.
 */
public final class OverflowTabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TabLayout tabLayout;
    /**
     * Label of the extra tab; it is also written back whenever the extra tab loses selection.
     */
    public final String tabTitle;
    /**
     * Receives the removed tabs' (text, tag) pairs and a callback to report the choice; it may be
     * null, in which case choosing the extra tab does nothing more.
     */
    public final Function2<List<? extends Pair<? extends CharSequence, ? extends Object>>, Function1<? super CharSequence, Unit>, Unit>
            onOverflow;

    public OverflowTabsLayoutListener(TabLayout tabLayout, String tabTitle,
                                      Function2<? super List<? extends Pair<? extends CharSequence, ? extends Object>>, ? super Function1<? super CharSequence, Unit>, Unit> onOverflow) {
        super();
        this.tabLayout = tabLayout;
        this.tabTitle = tabTitle;
        this.onOverflow = (Function2<List<? extends Pair<? extends CharSequence, ? extends Object>>, Function1<? super CharSequence, Unit>, Unit>) (Function2) onOverflow;
    }

    @Override
    public final void onGlobalLayout() {
        int layoutWidth = this.tabLayout.getWidth();
        Ref.IntRef overflowIndex = new Ref.IntRef();
        overflowIndex.element = -1;
        int tabCount = this.tabLayout.getTabCount();
        int index = 0;
        if (tabCount >= 0) {
            int usedWidth = 0;

            // Scans from index 0 up to tabCount inclusive, and a missing tab counts as width 0.
            // With a width of 300 and five tabs of 100, the running totals 100 and 200 leave room
            // for the next tab, but at index 2 the total 300 plus the next 100 exceeds 300, so
            // tabs 2 to 4 move out and the extra tab takes position 2.
            while (true) {
                TabLayout.Tab currentTab = this.tabLayout.getTabAt(index);
                int currentWidth = currentTab != null && (currentTab.view != null) ? currentTab.view.getWidth() : 0;
                TabLayout.Tab nextTab = this.tabLayout.getTabAt(index + 1);
                int nextWidth = nextTab != null && (nextTab.view != null) ? nextTab.view.getWidth() : 0;

                usedWidth += currentWidth;
                if (usedWidth + nextWidth > layoutWidth) {
                    overflowIndex.element = index;
                    break;
                }

                if (index == tabCount) {
                    break;
                }

                ++index;
            }
        }

        // When every tab fits, nothing changes and the listener stays registered, so the check
        // repeats after the next layout.
        if (overflowIndex.element == -1) return;

        List<TabLayout.Tab> overflowedTabs = new ArrayList<>();
        List<Pair<CharSequence, Object>> extraTabsInfo = new ArrayList<>();
        index = overflowIndex.element;
        int currentTabCount = this.tabLayout.getTabCount();
        // getTabAt past the last tab returns null, so the final pass at index equal to the tab
        // count adds nothing.
        if (index <= currentTabCount) {
            while (true) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(index);
                if (tab != null) {
                    overflowedTabs.add(tab);
                    extraTabsInfo.add(new Pair<>(tab.getText(), tab.getTag()));
                }

                if (index == currentTabCount) {
                    break;
                }

                ++index;
            }
        }

        TabLayout tabLayoutList = this.tabLayout;
        Iterator<TabLayout.Tab> overflowedTabList = overflowedTabs.iterator();

        while (overflowedTabList.hasNext()) {
            TabLayout.Tab list = overflowedTabList.next();
            TabLayout list1 = tabLayoutList;

            Objects.requireNonNull(list1);
            if (list.parent != list1)
                throw new IllegalArgumentException("Tab does not belong to this TabLayout.");

            // The position is read fresh on each pass. removeTabAt renumbers the entries after it
            // and, if the removed entry was selected, selects the previous one (or none).
            int removePosition = list.getPosition();

            list1.removeTabAt(removePosition);
        }

        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setText(tabTitle);
        newTab.setTag("extra-option");
        // The selection flag is computed before insertion, so the extra tab is selected only when
        // every tab was moved out, which happens when overflowIndex is 0.
        tabLayout.addTab(newTab, overflowIndex.element, tabLayout.getTabCount() == 0);

        Ref.ObjectRef<TabLayout.Tab> selectedTab = new Ref.ObjectRef<>();
        // Remembers the ordinary tab left selected after the removals, or null if none, so an
        // unmatched overflow choice can return to it.
        selectedTab.element = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

        final TabLayout layoutWithListener = tabLayout;

        final class TabSelectItemSelectedListener implements TabLayout.OnTabSelectedListener {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                boolean isNewTab = false;
                // The extra tab sits at overflowIndex; when it loses selection its text goes back
                // to tabTitle, undoing any retitle from an overflow choice.
                if (tab.getPosition() == overflowIndex.element) isNewTab = true;
                if (!isNewTab) return;
                tab.setText(tabTitle);
            }

            public void onTabChosen(TabLayout.Tab tab) {
                if (Intrinsics.areEqual(tab != null ? tab.getTag() : null, "extra-option")) {
                    // With a null onOverflow, choosing the extra tab does nothing else and it
                    // stays selected.
                    if (onOverflow != null) {
                        onOverflow.invoke(extraTabsInfo, new Function1<CharSequence, Unit>() {
                            @Override
                            public Unit invoke(CharSequence tabTitle) {
                                // The argument is compared with String.valueOf of each stored tag,
                                // not with the titles; String.equals matches only a String
                                // argument, and a null tag compares as "null".
                                Object s;
                                boolean isVisibleTab = false;
                                label35:
                                {
                                    List list = extraTabsInfo;
                                    if ((list instanceof Collection) && list.isEmpty()) {
                                    } else {
                                        Iterator infoIterator = list.iterator();

                                        do {
                                            if (!infoIterator.hasNext()) {
                                                break label35;
                                            }

                                            s = infoIterator.next();
                                        } while (!Intrinsics.areEqual(String.valueOf(((Pair) s).getSecond()), tabTitle));

                                        isVisibleTab = true;
                                    }
                                }

                                // A match shows that removed tab's text on the extra tab;
                                // otherwise the previously chosen ordinary tab is selected again.
                                if (isVisibleTab) {
                                    TabLayout.Tab location = tab;
                                    Iterator matchIterator = extraTabsInfo.iterator();

                                    do {
                                        if (!matchIterator.hasNext()) {
                                            s = null;
                                            break;
                                        }

                                        s = matchIterator.next();
                                    } while (!Intrinsics.areEqual(String.valueOf(((Pair) s).getSecond()), tabTitle));

                                    Pair visibleTab = (Pair) s;
                                    location.setText(visibleTab != null ? (CharSequence) visibleTab.getFirst() : null);
                                } else {
                                    layoutWithListener.selectTab(selectedTab.element, true);
                                }

                                return Unit.INSTANCE;
                            }
                        });
                    }
                } else {
                    // Any other chosen tab becomes the return target for an overflow choice that
                    // matches nothing.
                    selectedTab.element = tab;
                }

            }

            /**
             * onTabSelected and onTabReselected both route here, so either callback can open the overflow choice.
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                this.onTabChosen(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                this.onTabChosen(tab);
            }
        }

        // The tab listener is added after the extra tab is inserted, so a selection made by addTab
        // does not reach it; removing this layout listener makes the rearrangement run once.
        tabLayout.addOnTabSelectedListener(new TabSelectItemSelectedListener());
        ViewTreeObserver viewTreeObserve = tabLayout.getViewTreeObserver();
        viewTreeObserve.removeOnGlobalLayoutListener(this);
    }
}
