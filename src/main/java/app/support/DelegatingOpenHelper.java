/*
 * Implements the open-helper interface by forwarding the database name and the write-ahead-logging
 * setting to delegate, which getOpenHelper also exposes, while close goes to the StubDatabase held
 * in callback. Both fields are public and no constructor sets them, so they must be assigned
 * before use; a null field surfaces as NullPointerException on the first call that reaches it.
 */
package app.support;

import java.io.IOException;
import java.util.Objects;

import sqlite.SupportDatabase;
import sqlite.SupportOpenHelper;

public final class DelegatingOpenHelper implements SupportOpenHelper, OpenHelperProvider {
    public SupportOpenHelper delegate;
    public StubDatabase callback;

    @Override
    public final SupportOpenHelper getOpenHelper() {
        return delegate;
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        Objects.requireNonNull(callback);
        throw null;
    }

    @Override
    public final void close() {
        try {
            callback.close();
        } catch (IOException e) {
            // IOException is checked but close declares none, so rethrow passes it on unchanged,
            // neither wrapped nor declared.
            throw rethrow(e);
        }
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class StubDatabase implements SupportDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }
}
