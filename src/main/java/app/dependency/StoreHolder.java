/*
 * Holds one SessionClearer, given at construction, in the final field store.
 */
package app.dependency;

import app.session4.SessionClearer;

public final class StoreHolder {
    public final SessionClearer store;

    public StoreHolder(SessionClearer store) {
        this.store = store;
    }
}
