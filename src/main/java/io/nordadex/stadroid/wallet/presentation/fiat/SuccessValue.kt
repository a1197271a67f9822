package io.nordadex.stadroid.wallet.presentation.fiat

import io.nordadex.stadroid.data.ApiResult

// The loaded data under the name the receipt screen reads
val <T> ApiResult.Success<T>.value: T get() = response
