package data.repository;

import charity.SessionLocalDataSource;

/**
 * Holds a SessionLocalDataSource as a public final field.
 */
public final class CachedRepositoryAlt {
    public final SessionLocalDataSource repository;

    public CachedRepositoryAlt(SessionLocalDataSource sessionLocalDataSource) {
        this.repository = sessionLocalDataSource;
    }
}
