/*
 * Immutable holder that exposes one UserRepository, set only through its constructor.
 */
package app.di2;

import app.profile.repository.UserRepository;

public final class ServiceContainer {
  public final UserRepository services;

  public ServiceContainer(UserRepository services) {
    this.services = services;
  }
}
