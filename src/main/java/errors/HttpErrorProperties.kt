package errors

import app.util.AppHelpers
import retrofit2.HttpException

// Property forms of the same checks, as the gift-card redeem observers read them.
val HttpException.isUnauthorizedError get() = AppHelpers.isUnauthorizedError(this)
val HttpException.finnotechErrorResId get() = AppHelpers.finnotechErrorResId(this)
