package app.wallet.usecase;

import app.wallet.repository.WalletRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the given repository in a final field and adds no methods.
 */
public final class AddressUseCase {
    public final WalletRepository repository;

    public AddressUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
