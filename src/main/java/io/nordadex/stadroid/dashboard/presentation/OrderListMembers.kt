package io.nordadex.stadroid.dashboard.presentation

import app.myorders.tasks.Result
import app.wallet.usecase.CurrencyCacheUseCase
import io.nordadex.stadroid.wallet.data.model.Currency

/** The orders a result carries; none while it is empty or loading. */
val <T> Result<List<T>>.list: List<T> get() = (this as? Result.Success<List<T>>)?.value ?: emptyList()

/** The cached currency of a symbol, as the order rows look it up. */
operator fun CurrencyCacheUseCase.invoke(name: String): Currency = findCurrency(name)
