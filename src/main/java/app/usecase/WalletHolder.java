/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class WalletHolder {
  public final UserRepository container;

  public WalletHolder(UserRepository container) {
    this.container = container;
  }
}
