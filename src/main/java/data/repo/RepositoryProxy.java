/*
 * Holds a DashboardRepository passed in at construction; a null argument fails right there through
 * Kotlin's parameter check.
 */
package data.repo;

import app.dashboard.repository.DashboardRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryProxy {
    public final DashboardRepository repository;

    public RepositoryProxy(DashboardRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }



}
