package app.holder;

import app.data.repository.AppRepository;

/**
 * Wraps one AppRepository, and the field is final once constructed.
 */
public final class ProfileHandle {

    public final AppRepository repository;

    public ProfileHandle(AppRepository repository) {
        this.repository = repository;
    }
}
