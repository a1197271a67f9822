package io.nordadex.stadroid.dashboard.presentation

import app.myorders.tasks.Result

/** The orders a result carries; none while it is empty or loading. */
val <T> Result<List<T>>.list: List<T> get() = (this as? Result.Success<List<T>>)?.value ?: emptyList()
