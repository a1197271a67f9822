package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the reference is set once here.
 */
public final class TradeHandle {

    public final AppRepository repository;

    public TradeHandle(AppRepository repository) {
        this.repository = repository;
    }
}
