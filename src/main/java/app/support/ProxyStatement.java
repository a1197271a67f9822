package app.support;

import sqlite.SupportStatement;

/**
 * A {@link SupportStatement} that holds a RoomDatabase.Transactor.
 */
public final class ProxyStatement implements SupportStatement {
    /**
     * No constructor sets this field, so it starts as null.
     */
    public RoomDatabase.Transactor delegate;
}
