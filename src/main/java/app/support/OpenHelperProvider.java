package app.support;

import sqlite.SupportOpenHelper;

/**
 * Interface for open helpers that return a {@link SupportOpenHelper}.
 */
public interface OpenHelperProvider {
    /**
     * Returns the underlying {@link SupportOpenHelper}.
     *
     * @return Underlying {@link SupportOpenHelper}.
     */
    SupportOpenHelper getOpenHelper();
}
