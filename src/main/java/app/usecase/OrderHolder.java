/*
 * Immutable wrapper around one UserRepository, set only by its constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class OrderHolder {
  public final UserRepository container;

  public OrderHolder(UserRepository container) {
    this.container = container;
  }
}
