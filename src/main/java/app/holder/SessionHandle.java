package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the reference is fixed at construction.
 */
public final class SessionHandle {

    public final AppRepository repository;

    public SessionHandle(AppRepository repository) {
        this.repository = repository;
    }
}
