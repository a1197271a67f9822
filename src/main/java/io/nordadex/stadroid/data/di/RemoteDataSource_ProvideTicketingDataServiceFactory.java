/*
 * Supplies a TicketApi by taking a Retrofit from the injected provider and passing it to
 * RemoteDataSource.INSTANCE.provideTicketingDataService. A null result is rejected before it can
 * reach an injection site.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import ticket.api.TicketApi;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideTicketingDataServiceFactory implements Provider<TicketApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataSource_ProvideTicketingDataServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketApi get() {
    // The Retrofit provider is asked again on every call and nothing is cached here, so whether
    // instances are shared depends on the provider passed in.
    return provideTicketingDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideTicketingDataServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataSource_ProvideTicketingDataServiceFactory(retrofitProvider);
  }

  /**
   * Callable directly with an explicit Retrofit; a null from the module method makes
   * Objects.requireNonNull throw NullPointerException with the message below.
   */
  public static TicketApi provideTicketingDataService(Retrofit retrofit) {
    TicketApi ticketApi = RemoteDataSource.INSTANCE.provideTicketingDataService(retrofit);
    Objects.requireNonNull(ticketApi, "Cannot return null from a non-@Nullable @Provides method");
    return ticketApi;
  }
}
