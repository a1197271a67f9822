/*
 * Provider for the list of BankIIN entries. Each get() resolves a Context and asks the Modules
 * singleton for the list, and throws NullPointerException if Modules returns null.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import io.nordadex.stadroid.ui.BankIIN;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

public final class Modules_ProvideBankIINFactory implements Provider<List<BankIIN>> {
  private final Provider<Context> contextProvider;

  public Modules_ProvideBankIINFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public List<BankIIN> get() {
    // Nothing is cached here, so every call goes back to Modules with a newly resolved Context.
    return provideBankIIN(contextProvider.get());
  }

  public static Modules_ProvideBankIINFactory create(Provider<Context> contextProvider) {
    return new Modules_ProvideBankIINFactory(contextProvider);
  }

  public static List<BankIIN> provideBankIIN(Context context) {
    List<BankIIN> list = Modules.INSTANCE.provideBankIIN(context);
    Objects.requireNonNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }
}
