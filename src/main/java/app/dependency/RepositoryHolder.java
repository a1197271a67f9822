/*
 * Keeps the BankingRepositoryImpl passed to its constructor in the final field repository. A null
 * argument makes the constructor throw through Kotlin's parameter check.
 */
package app.dependency;

import kotlin.jvm.internal.Intrinsics;

import banking.coroutines.BankingRepositoryImpl;

public final class RepositoryHolder {
    public final BankingRepositoryImpl repository;

    public RepositoryHolder(BankingRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
