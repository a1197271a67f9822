/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class ContainerHolder {
  public final UserRepository container;

  public ContainerHolder(UserRepository container) {
    this.container = container;
  }
}
