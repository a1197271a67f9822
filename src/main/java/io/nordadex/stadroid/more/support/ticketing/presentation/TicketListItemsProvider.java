package io.nordadex.stadroid.more.support.ticketing.presentation;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import support.ticketing.datasource.PagedTicketListDataSource;

/**
 * Creates the paged ticket data source from the view model's tickets use case.
 */
public final class TicketListItemsProvider extends Lambda implements Function0 {
   public final TicketListViewModel $viewModel;

   public TicketListItemsProvider(TicketListViewModel viewModel) {
      // The zero is the arity of this no-argument function.
      super(0);
      this.$viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Builds a new data source on every call, so no instance is ever reused.
      return (new PagedTicketListDataSource(this.$viewModel.getGetTicketsUseCase()));
   }
}
