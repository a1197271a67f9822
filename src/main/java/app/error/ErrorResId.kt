package app.error

import app.util.AppHelpers
import retrofit2.HttpException

// The string resource of a server error, as the main screen's continuations call it.
fun errorResId(e: HttpException): Int = AppHelpers.errorMessageResId(e)
