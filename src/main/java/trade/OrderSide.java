/*
 * The two sides of an order. Each side maps to the color resource of its checked button, a title
 * read from the given context, and a fixed lowercase raw string.
 */
package trade;

import android.content.Context;

import com.exbito.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum OrderSide {
    Buy,
    Sell;

    /**
     * Returns a color resource id, not a resolved color, so a caller must resolve it through a
     * context before use.
     */
    public final int getColor() {
        int color;
        switch (this) {
            case Buy:
                color = R.color.market_buy_button_background_checked;
                break;
            case Sell:
                color = R.color.market_sell_button_background_checked;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return color;
    }

    /**
     * The title is read through the given context, so its text follows that context's locale and
     * configuration.
     */
    public final String getLocalizedTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String title;
        switch (this) {
            case Buy:
                title = context.getString(R.string.buy);
                break;
            case Sell:
                title = context.getString(R.string.sell);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(title, "when (this) {\n        Bu\u2026ring(R.string.sell)\n    }");
        return title;
    }

    /**
     * Fixed lowercase strings that do not depend on locale, unlike the title; Buy gives buy and
     * Sell gives sell. The default branch cannot be reached while only these two constants exist.
     */
    public final String getRawValue() {
        String rawValue;
        switch (this) {
            case Buy:
                rawValue = "buy";
                break;
            case Sell:
                rawValue = "sell";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return rawValue;
    }
}
