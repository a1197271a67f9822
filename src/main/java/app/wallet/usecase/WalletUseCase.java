/*
 * Holds the WalletRepository passed in after a null check; it has no other behaviour.
 */
package app.wallet.usecase;

import app.wallet.repository.WalletRepository;

import kotlin.jvm.internal.Intrinsics;

public final class WalletUseCase {
    public final WalletRepository repository;

    public WalletUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
