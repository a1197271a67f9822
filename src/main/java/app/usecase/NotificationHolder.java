/*
 * Immutable wrapper around one UserRepository, which is given only through the constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class NotificationHolder {
  public final UserRepository container;

  public NotificationHolder(UserRepository container) {
    this.container = container;
  }
}
