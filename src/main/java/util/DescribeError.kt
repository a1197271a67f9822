package util

import app.util.AppHelpers
import retrofit2.HttpException

/** "400 bad-otp Bad Request": the status code, the server's reason (X-Reason) and the status message. */
fun HttpException.describeError(): String = listOfNotNull(code().toString(), AppHelpers.getErrorCode(this), message()).joinToString(" ")
