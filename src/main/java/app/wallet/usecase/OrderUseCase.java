package app.wallet.usecase;

import app.wallet.repository.WalletRepository;

import py.Intrinsics;

/**
 * Keeps the given repository in a final field and adds no methods.
 */
public final class OrderUseCase {
    public final WalletRepository repository;

    public OrderUseCase(WalletRepository repository) {
        Intrinsics.h(repository, "repository");
        this.repository = repository;
    }
}
