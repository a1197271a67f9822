/*
 * Holds the icon resource, message text and background color resource for a connection banner.
 * Equality, hashing and a readable toString all cover these three fields.
 */
package connection;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionModel {
    /**
     * Fields are public and mutable; changing one after the model is placed in a hash-based
     * collection changes its hash code.
     */
    public int statusIcon;
    public String connectionStatus;

    public int backgroundColor;

    public ConnectionModel(int statusIcon, String connectionStatus, int backgroundColor) {
        this.statusIcon = statusIcon;
        this.connectionStatus = connectionStatus;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ConnectionModel(statusIcon=").append(this.statusIcon).append(", connectionStatus=");
        builder.append(this.connectionStatus);
        builder.append(", backgroundColor=");
        return builder.append(this.backgroundColor).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConnectionModel) {
                ConnectionModel connectionModel = (ConnectionModel) obj;
                // Two instances match only when the icon, the status text (compared null-aware)
                // and the background color are all equal.
                if (!(this.statusIcon == connectionModel.statusIcon) || !Intrinsics.areEqual(this.connectionStatus, connectionModel.connectionStatus)) {
                    return false;
                }
                if (!(this.backgroundColor == connectionModel.backgroundColor)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iconHash = this.statusIcon * 31;
        String status = this.connectionStatus;
        // The hash is 31-based: with statusIcon 2, connectionStatus null and backgroundColor 5,
        // the result is (62 + 0) * 31 + 5 = 1927.
        return ((iconHash + (status != null ? status.hashCode() : 0)) * 31) + this.backgroundColor;
    }
}
