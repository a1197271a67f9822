package data.repository;

import charity.SessionLocalDataSource;

/**
 * Holds a SessionLocalDataSource as a public final field.
 */
public final class CachedRepository {
    public final SessionLocalDataSource repository;

    public CachedRepository(SessionLocalDataSource sessionLocalDataSource) {
        this.repository = sessionLocalDataSource;
    }
}
