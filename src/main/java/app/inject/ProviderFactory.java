package app.inject;

import app.di3.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds AppComponent's application-scoped providers: the binding with the given id is built on
 * the first get() and the same instance is returned afterwards.
 */
public final class ProviderFactory {
  private ProviderFactory() {
  }

  public static <T> Provider<T> create(AppComponent component, int id) {
    return DoubleCheck.provider(new AppComponent.SwitchingProvider<T>(component, id));
  }
}
