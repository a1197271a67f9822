/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class AddressHolder {
  public final UserRepository container;

  public AddressHolder(UserRepository container) {
    this.container = container;
  }
}
