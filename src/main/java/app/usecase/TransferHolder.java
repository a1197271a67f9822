/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class TransferHolder {
  public final UserRepository container;

  public TransferHolder(UserRepository container) {
    this.container = container;
  }
}
