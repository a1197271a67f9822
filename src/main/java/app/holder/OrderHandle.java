package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the reference is fixed at construction.
 */
public final class OrderHandle {

    public final AppRepository repository;

    public OrderHandle(AppRepository repository) {
        this.repository = repository;
    }
}
