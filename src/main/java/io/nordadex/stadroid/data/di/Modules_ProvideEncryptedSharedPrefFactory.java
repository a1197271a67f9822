/*
 * Provider that gets a SharedPreferences from Modules.provideEncryptedSharedPref, using a resolved
 * Context on each get(). It fails with NullPointerException if Modules returns null.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class Modules_ProvideEncryptedSharedPrefFactory implements Provider<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public Modules_ProvideEncryptedSharedPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPref(contextProvider.get());
  }

  public static Modules_ProvideEncryptedSharedPrefFactory create(
      Provider<Context> contextProvider) {
    return new Modules_ProvideEncryptedSharedPrefFactory(contextProvider);
  }

  /**
   * Static so a caller that already holds a Context can get the preferences without building a
   * factory; the same null check applies.
   */
  public static SharedPreferences provideEncryptedSharedPref(Context context) {
    SharedPreferences preferences = Modules.INSTANCE.provideEncryptedSharedPref(context);
    Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
