/*
 * Supplies the Context stored in an AppModule; provideContext throws NullPointerException with its
 * message when that context is null, so it never returns null.
 */
package app.di4;

import android.content.Context;

import java.util.Objects;

import app.executor.AppModule;
import app.inject.DaggerModule;

public final class ContextModule implements DaggerModule {

  public static Context provideContext(AppModule appModule) {
    Context context = appModule.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
