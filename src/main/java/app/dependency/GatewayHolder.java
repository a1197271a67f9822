/*
 * Holds one SessionClearer, given at construction, in the final field gateway.
 */
package app.dependency;

import app.session4.SessionClearer;

public final class GatewayHolder {
    public final SessionClearer gateway;

    public GatewayHolder(SessionClearer gateway) {
        this.gateway = gateway;
    }
}
