package badge;

import android.view.View;

/** Attaches a SpinnerBadgeState to its anchor view or takes it off. */
public final class SpinnerBadgeHelper {
    private SpinnerBadgeHelper() {}

    public static void attach(SpinnerBadgeState badge, View anchor) { badge.attach(anchor); }
    public static void detach(SpinnerBadgeState badge, View anchor) { badge.detach(anchor); }
}
