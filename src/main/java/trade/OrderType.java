/*
 * Enumerates the four order types and maps each to a localized title from string resources and to
 * a fixed raw string, such as "stopLimit" for StopLimit.
 */
package trade;

import android.content.Context;

import com.exbito.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum OrderType {
    Limit,
    Market,
    StopLimit,
    OCO;

    /**
     * Needs a context to resolve the resource string; the result follows that context's current
     * locale.
     */
    public final String getLocalizedTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string;
        switch (this) {
            case Limit:
                string = context.getString(R.string.limit_order);
                break;
            case Market:
                string = context.getString(R.string.market_order);
                break;
            case StopLimit:
                string = context.getString(R.string.stop_limit);
                break;
            case OCO:
                string = context.getString(R.string.oco);
                break;
            default:
                // Every constant has its own case, so this branch is not reached.
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(string, "when (this) {\n        Li\u2026tring(R.string.oco)\n    }");
        return string;
    }

    /**
     * Raw values are fixed identifiers, not localized, so they stay the same in every locale.
     */
    public final String getRawValue() {
        switch (this) {
            case Limit:
                return "limit";
            case Market:
                return "market";
            case StopLimit:
                return "stopLimit";
            case OCO:
                return "oco";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
