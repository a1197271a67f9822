package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the reference is assigned only once.
 */
public final class MarketHandle {

    public final AppRepository repository;

    public MarketHandle(AppRepository repository) {
        this.repository = repository;
    }
}
