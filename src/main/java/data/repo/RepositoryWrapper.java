/*
 * Keeps a non-null DashboardRepository reference; a null argument fails at construction through
 * Kotlin's parameter check.
 */
package data.repo;

import app.dashboard.repository.DashboardRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryWrapper {

    public final DashboardRepository repository;

    public RepositoryWrapper(DashboardRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
    }
}
