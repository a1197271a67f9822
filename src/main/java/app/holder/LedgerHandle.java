package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the field never changes after construction.
 */
public final class LedgerHandle {

    public final AppRepository repository;

    public LedgerHandle(AppRepository repository) {
        this.repository = repository;
    }
}
