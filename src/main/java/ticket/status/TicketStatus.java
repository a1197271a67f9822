/*
 * Four ticket states, each mapped by switches to a localized label, a text colour, a chip
 * background colour and a progress percentage. Labels and colours are resolved from the given
 * Context, so they follow its locale and theme.
 */
package ticket.status;

import android.content.Context;

import com.exbito.app.R;

import kotlin.NoWhenBranchMatchedException;

import androidx.core.content.ContextCompat;

public enum TicketStatus {
    WAIT_DELIVER,
    DELIVER_WAIT_REDEEM,
    USED,
    REJECTED;

    public final String getLocalizedName(Context context) {
        switch (this) {
            case WAIT_DELIVER:
                return context.getString(R.string.wait_deliver);
            case DELIVER_WAIT_REDEEM:
                return context.getString(R.string.deliver_wait_redeem);
            case USED:
                // USED is shown with the "redeemed" string, not a "used" one.
                return context.getString(R.string.redeemed);
            case REJECTED:
                return context.getString(R.string.rejected);
            default:
                // This branch is unreachable for the four constants; it throws
                // NoWhenBranchMatchedException if ever hit.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Text colours run warning, info, success and fail, in step with the yellow, blue, green and
     * red backgrounds below.
     */
    public final int getTextColor(Context context) {
        switch (this) {
            case WAIT_DELIVER:
                return ContextCompat.getColor(context, R.color.text_warning);
            case DELIVER_WAIT_REDEEM:
                return ContextCompat.getColor(context, R.color.text_info);
            case USED:
                return ContextCompat.getColor(context, R.color.text_success);
            case REJECTED:
                return ContextCompat.getColor(context, R.color.text_fail);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getBackgroundColor(Context context) {
        switch (this) {
            case WAIT_DELIVER:
                return ContextCompat.getColor(context, R.color.chip_background_yellow);
            case DELIVER_WAIT_REDEEM:
                return ContextCompat.getColor(context, R.color.chip_background_blue);
            case USED:
                return ContextCompat.getColor(context, R.color.chip_background_green);
            case REJECTED:
                return ContextCompat.getColor(context, R.color.chip_background_red);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Progress rises 33, 66, 100 through WAIT_DELIVER, DELIVER_WAIT_REDEEM and USED; REJECTED
     * reports 0 rather than the share reached before rejection.
     */
    public final int getProgressPercent() {
        switch (this) {
            case WAIT_DELIVER:
                return 33;
            case DELIVER_WAIT_REDEEM:
                return 66;
            case USED:
                return 100;
            case REJECTED:
                return 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
