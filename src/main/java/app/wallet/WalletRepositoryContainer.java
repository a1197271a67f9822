/*
 * Keeps the WalletRepository passed to its constructor in the final field repository. A null
 * argument makes the constructor throw.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

import app.wallet.repository.WalletRepository;

public final class WalletRepositoryContainer {
    public final WalletRepository repository;

    public WalletRepositoryContainer(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
