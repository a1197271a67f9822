/*
 * Holds one SessionClearer, given at construction, in the final field client.
 */
package app.dependency;

import app.session4.SessionClearer;

public final class ClientHolder {
    public final SessionClearer client;

    public ClientHolder(SessionClearer client) {
        this.client = client;
    }
}
