package io.nordadex.stadroid.telrenex.presentation

import io.nordadex.stadroid.data.ApiResult

// The loaded data under the name the portfolio screen reads
val <T> ApiResult.Success<T>.value: T get() = response
