/*
 * Provider of the StemeraldDatabase from Modules.provideStemeraldDatabase. Each get() calls it
 * with a freshly resolved Context and checks that the result is not null.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import io.nordadex.stadroid.data.StemeraldDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class Modules_ProvideStemeraldDatabaseFactory implements Provider<StemeraldDatabase> {
  private final Provider<Context> contextProvider;

  public Modules_ProvideStemeraldDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StemeraldDatabase get() {
    return provideStemeraldDatabase(contextProvider.get());
  }

  public static Modules_ProvideStemeraldDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new Modules_ProvideStemeraldDatabaseFactory(contextProvider);
  }

  /**
   * This class keeps no reference to the database it returns; a null from Modules throws
   * NullPointerException with the message.
   */
  public static StemeraldDatabase provideStemeraldDatabase(Context context) {
    StemeraldDatabase database = Modules.INSTANCE.provideStemeraldDatabase(context);
    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
