/*
 * Builds the service component: service() only rejects null and keeps nothing, and build() returns
 * a new ServiceInjectorImpl from the application component without requiring service() first.
 */
package app.di3;

public final class ServiceComponentBuilderImpl
    implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent singletonCImpl;

  public ServiceComponentBuilderImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ServiceComponentBuilderImpl service(android.app.Service service) {
    dagger.internal.Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ServiceComponent build() {
    return new ServiceInjectorImpl(singletonCImpl);
  }
}
