package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import ticket.api.TicketApi;

import v00.x_2;

/**
 * Supplies TicketApi by passing the result of retrofitProvider.get() to RemoteDataSource.INSTANCE
 * on every get call.
 */
public final class RemoteDataSource_ProvideTicketingDataServiceFactory implements a_2<TicketApi> {
  private final a_2<x_2> retrofitProvider;

  public RemoteDataSource_ProvideTicketingDataServiceFactory(a_2<x_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketApi get() {
    return provideTicketingDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideTicketingDataServiceFactory create(
      a_2<x_2> retrofitProvider) {
    return new RemoteDataSource_ProvideTicketingDataServiceFactory(retrofitProvider);
  }

  public static TicketApi provideTicketingDataService(x_2 retrofit) {
    TicketApi ticketApi = RemoteDataSource.INSTANCE.provideTicketingDataService(retrofit);
    // A null from RemoteDataSource fails here with NullPointerException instead of reaching
    // callers.
    Objects.requireNonNull(ticketApi, "Cannot return null from a non-@Nullable @Provides method");
    return ticketApi;
  }
}
