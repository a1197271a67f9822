/*
 * Click handler for ticker setting rows. It compares the row label, the first part of the pair,
 * against two localized strings and navigates from ticker settings to the matching screen.
 */
package app.ticker;

import app.util.FragmentExtensions;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import androidx.navigation.ActionOnlyNavDirections;

import io.nordadex.stadroid.more.ticker.TickerSettingFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class TickerSettingItemClickAction extends Lambda<Unit> implements Function1<Pair<String, Integer>, Unit> {
    public final TickerSettingFragment fragment;

    public TickerSettingItemClickAction(TickerSettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Pair<String, Integer> o) {
        Pair it = (Pair) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the label is used; the Integer half of the pair is ignored. Labels are compared
        // with strings resolved in the current locale, so rows must carry exactly those strings to
        // navigate.
        String component1 = (String) it.component1();
        // Rows that match neither label do nothing and still return Unit.INSTANCE.
        if (Intrinsics.areEqual(component1, fragment.getString(R.string.floating_window))) {
            FragmentExtensions.findNavController(fragment).navigate(
                    new ActionOnlyNavDirections(R.id.action_tickerSettingFragment_to_floatingWindowFragment));
        } else if (Intrinsics.areEqual(component1, fragment.getString(R.string.ticker_widget))) {
            // Opens the widget settings with runInWidgetSettingActivity set to true.
            FragmentExtensions.findNavController(fragment).navigate(new TickerWidgetNavAction(true));
        }
        return Unit.INSTANCE;
    }
}
