package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the reference cannot change after construction.
 */
public final class WalletHandle {

    public final AppRepository repository;

    public WalletHandle(AppRepository repository) {
        this.repository = repository;
    }
}
