/*
 * Immutable holder that stores one wallet repository and throws NullPointerException at
 * construction if it is null. It does no work of its own.
 */
package app.verification;

import app.wallet.repository.WalletRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a reference to the wallet repository.
 */
public final class WalletStore {
    public final WalletRepository walletRepository;

    public WalletStore(WalletRepository walletRepository) {
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        this.walletRepository = walletRepository;
    }
}
