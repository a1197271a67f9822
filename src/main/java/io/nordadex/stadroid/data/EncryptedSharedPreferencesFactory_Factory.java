/*
 * Provider whose shared factory instance lives in a holder class, while each get() builds a new
 * EncryptedSharedPreferencesFactory with its no-argument constructor.
 */
package io.nordadex.stadroid.data;

import javax.inject.Provider;

public final class EncryptedSharedPreferencesFactory_Factory implements Provider<EncryptedSharedPreferencesFactory> {
  @Override
  public EncryptedSharedPreferencesFactory get() {
    return newInstance();
  }

  public static EncryptedSharedPreferencesFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptedSharedPreferencesFactory newInstance() {
    return new EncryptedSharedPreferencesFactory();
  }

  /**
   * The JVM initializes this class on the first create() call, so INSTANCE is built lazily and
   * only once.
   */
  public static final class InstanceHolder {
    private static final EncryptedSharedPreferencesFactory_Factory INSTANCE = new EncryptedSharedPreferencesFactory_Factory();

    private InstanceHolder() {
    }
  }
}
