/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class DepositHolder {
  public final UserRepository container;

  public DepositHolder(UserRepository container) {
    this.container = container;
  }
}
