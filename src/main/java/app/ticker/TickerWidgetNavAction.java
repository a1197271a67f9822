/*
 * Navigation directions from ticker settings to the ticker widget settings, carrying one boolean
 * argument under the key runInWidgetSettingActivity. Equality and hashing depend only on that
 * flag.
 */
package app.ticker;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

public final class TickerWidgetNavAction implements NavDirections {

    public final boolean runInWidgetSettingActivity;
    /**
     * Both constructors set the same destination action, which is why equals and hashCode leave it
     * out.
     */
    public final int actionId;

    /**
     * The no-argument form defaults the flag to true.
     */
    public TickerWidgetNavAction() {
        this.runInWidgetSettingActivity=true;
        this.actionId=R.id.action_tickerSettingFragment_to_tickerWidgetSettingFragment;
    }

    public TickerWidgetNavAction(boolean runInWidgetSettingActivity) {
        this.runInWidgetSettingActivity=runInWidgetSettingActivity;
        this.actionId=R.id.action_tickerSettingFragment_to_tickerWidgetSettingFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        // A fresh bundle is built on each call, so changes to a returned bundle do not affect this
        // object.
        Bundle bundle = new Bundle();
        bundle.putBoolean("runInWidgetSettingActivity", runInWidgetSettingActivity);
        return bundle;
    }

    @Override
    public String toString() {
        return "ActionTickerSettingFragmentToTickerWidgetSettingFragment(runInWidgetSettingActivity=" + runInWidgetSettingActivity + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TickerWidgetNavAction)) return false;
        TickerWidgetNavAction action = (TickerWidgetNavAction) o;
        return runInWidgetSettingActivity == action.runInWidgetSettingActivity;
    }

    @Override
    public int hashCode() {
        // Hashes to 1 for true and 0 for false, consistent with equals.
        int result = runInWidgetSettingActivity ? 1 : 0;
        return result;
    }
}
