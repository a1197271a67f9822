/*
 * Immutable wrapper around one UserRepository, set only by its constructor.
 */
package app.usecase;

import app.profile.repository.UserRepository;

public final class KycHolder {
  public final UserRepository container;

  public KycHolder(UserRepository container) {
    this.container = container;
  }
}
