/*
 * Maps each connection state to the banner model the UI shows for it, reading the message text
 * from the given context's string resources.
 */
package connection;

import android.content.Context;

import com.exbito.app.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public enum ConnectionStatus {
    Vpn,
    Connection,
    Available;

    // Available has no banner to show, so it maps to null
    public final ConnectionModel getConnectionModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionModel connectionModel;
        switch (this) {
            case Vpn:
                // Vpn pairs the VPN icon with the yellow warning color, and Connection pairs the
                // failure icon with red.
                connectionModel = new ConnectionModel(R.drawable.vpn_connection, context.getString(R.string.turn_off_your_vpn_for_better_performance), R.color.warning_yellow);
                break;
            case Connection:
                connectionModel = new ConnectionModel(R.drawable.fail_connection, context.getString(R.string.fail_connection), R.color.fail_red);
                break;
            case Available:
                connectionModel = null;
                break;
            // Unreachable for the three constants; callers must handle the null that Available
            // returns.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return connectionModel;
    }
}
