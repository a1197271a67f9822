package errors

import app.util.AppHelpers
import retrofit2.HttpException

// Extension forms of the AppHelpers error checks, as the Kotlin callers call them.
fun HttpException.isUnauthorizedError() = AppHelpers.isUnauthorizedError(this)
fun HttpException.finnotechErrorResId() = AppHelpers.finnotechErrorResId(this)
val HttpException.errorCode: String? get() = AppHelpers.getErrorCode(this)
fun HttpException.getErrorStringId() = AppHelpers.getErrorStringId(this)
fun Exception.logExceptionToSentry() = AppHelpers.logExceptionToSentry(this)
