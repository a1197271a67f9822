/*
 * Holds one SessionClearer, given at construction, in the final field api.
 */
package app.dependency;

import app.session4.SessionClearer;

public final class ApiHolder {
    public final SessionClearer api;

    public ApiHolder(SessionClearer api) {
        this.api = api;
    }
}
