/*
 * Accepts a SessionClearer in its constructor but stores nothing and has no members.
 */
package app.dependency;

import app.session4.SessionClearer;

public final class FactoryParamHolder {
    public FactoryParamHolder(SessionClearer cleaner) {
    }
}
